/*
 * Holds one row of a linear system: an optional pivot variable, a constant, and variable
 * coefficients kept in a RowVariables store. The create methods fill the store with the
 * coefficient pattern for one constraint form. setPivot solves the row for a variable by
 * normalizing that variable's coefficient. updateFromRow and updateFromSymbol substitute a
 * defining row or a known value into this row, fold the result into the constant, and flag the
 * system when no variables remain. findPivotCandidate serves the owning system's pivot search, and
 * addVariable adds a variable with a strength-based weight.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow implements LinearSystem.Row {

    public SolverVariable pivot = null;
    public float constant = 0;
    public boolean enabled;
    public ArrayList<SolverVariable> variables = new ArrayList<>();
    /**
     * Set once substitution leaves no variables in the store.
     */
    public boolean done = false;
    /**
     * Left null by the no-argument constructor, so every method that touches it needs it assigned
     * first.
     */
    public RowVariables storage;

    public LinearRow() {
    }

    /**
     * A negative n is made positive and every sign is flipped, so n = -5 stores constant 5 with a
     * at +1, b at -1 and slack at +1. An n of 0 leaves the current constant untouched.
     */
    public LinearRow createRowLowerThan(SolverVariable a, SolverVariable b, SolverVariable slack, int n) {
        boolean wasNegative = n < 0;
        if (n != 0) {
            if (wasNegative)
                n *= -1;
            constant = n;
        }

        if (!wasNegative) {
            storage.addCoefficient(a, -1);
            storage.addCoefficient(b, 1);
            storage.addCoefficient(slack, -1);
        } else {
            storage.addCoefficient(a, 1);
            storage.addCoefficient(b, -1);
            storage.addCoefficient(slack, 1);
        }
        return this;
    }

    @Override
    public void clear() {
        // Only the store, pivot and constant are reset; done and enabled keep their values.
        storage.clear();
        pivot = null;
        constant = 0;
    }

    @Override
    public boolean isEmpty() {
        return pivot == null && constant == 0 && storage.getVariableCount() == 0;
    }

    /**
     * Solves the row for the given variable. Any previous pivot goes back into the store with
     * coefficient -1 and its index is cleared. Then the new pivot's coefficient is removed and
     * negated, and the constant and remaining coefficients are divided by it. For example, a
     * coefficient of -2 gives an amount of 2, which halves a constant of 6 to 3.
     */
    public void setPivot(SolverVariable pivot) {
        if (this.pivot != null) {
            storage.addCoefficient(this.pivot, -1);
            this.pivot.index = -1;
            this.pivot = null;
        }
        float amount = storage.removeVariable(pivot, true) * -1.0f;
        this.pivot = pivot;

        if (amount == 1) {
            return;
        }
        constant /= amount;
        storage.scaleAll(1 / amount);
    }

    /**
     * Mirrors createRowLowerThan except that the slack sign is opposite: n = -5 stores constant 5
     * with a at +1, b at -1 and slack at -1.
     */
    public LinearRow createRowGreaterThan(SolverVariable a, SolverVariable b, SolverVariable slack, int n) {
        boolean wasNegative = false;
        if (n != 0) {
            if (n < 0) {
                n *= -1;
                wasNegative = true;
            }
            constant = n;
        }

        if (!wasNegative) {
            storage.addCoefficient(a, -1);
            storage.addCoefficient(b, 1);
            storage.addCoefficient(slack, 1);
        } else {
            storage.addCoefficient(a, 1);
            storage.addCoefficient(b, -1);
            storage.addCoefficient(slack, -1);
        }
        return this;
    }

    @Override
    public String toString() {
        // Prints pivot = constant + terms, with 0 standing in for a missing pivot. Zero and null
        // entries are skipped and a coefficient of 1 is dropped. For example, pivot x, no
        // constant, a at -1 and b at 2 print as x = - a + 2.0 b when the variables print as a and
        // b.
        String s;
        s = (pivot == null) ? "" + 0 : "" + pivot;
        s += " = ";

        boolean addedvariable = false;
        if (constant != 0) {
            s += constant;
            addedvariable = true;
        }
        int count = storage.getVariableCount();
        for (int i = 0; i < count; i++) {
            SolverVariable v = storage.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = storage.getVariableCoefficient(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();

            if (!addedvariable) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }

            if (amount == 1) {
                s += name;
            } else {
                s += amount + " " + name;
            }

            addedvariable = true;
        }

        // Nothing was written after the equals sign, so the right side reads 0.0.
        if (!addedvariable) {
            s += "0.0";
        }

        return s;
    }

    public LinearRow(SolverCache cache) {
        // The store is an ArrayRowVariables given this row and the shared cache.
        storage = new ArrayRowVariables(this, cache);
    }

    /**
     * Stores half the sum of c and d minus half the sum of a and b, with constant -position. With
     * a and b at 0 and 100 and c and d at 40 and 60, the variable part evaluates to 0.
     */
    public LinearRow createRowDoubleDimension(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d, float position) {

        storage.addCoefficient(c, 0.5f);
        storage.addCoefficient(d, 0.5f);

        storage.addCoefficient(a, -0.5f);
        storage.addCoefficient(b, -0.5f);

        constant = -position;
        return this;
    }

    /**
     * Contract for the coefficient store. Index-based getters are read for indexes 0 up to
     * getVariableCount() - 1, and this row uses the value returned by each removal method as the
     * removed coefficient.
     */
    public interface RowVariables {
        SolverVariable getVariable(int index);

        void invalidate();

        boolean containsVariable(SolverVariable variable);

        void clear();

        float getVariableCoefficient(int index);

        float getCoefficient(SolverVariable element);

        float removeVariable(SolverVariable variable, boolean removeFromDefinition);

        float removeRow(LinearRow row, boolean removeFromDefinition);

        int getVariableCount();

        void scaleAll(float amount);

        void addCoefficient(SolverVariable variable, float value);

        void addCoefficientAndUpdate(SolverVariable variable, float value, boolean updateReferences);
    }

    /**
     * Adds a fresh pair of error variables of the given strength from the system, one at +1 and
     * one at -1.
     */
    public LinearRow createRowError(LinearSystem system, int variableStrength) {
        storage.addCoefficient(system.createErrorVariable(variableStrength, "ep"), 1);
        storage.addCoefficient(system.createErrorVariable(variableStrength, "em"), -1);
        return this;
    }

    /**
     * Stores b - a + ratio * (c - d). With ratio 2, a c - d of 10 balances a b - a of -20 in the
     * variable part.
     */
    public LinearRow createRowRatio(SolverVariable a, SolverVariable b,
                            SolverVariable c, SolverVariable d, float ratio) {
        storage.addCoefficient(a, -1);
        storage.addCoefficient(b, 1);
        storage.addCoefficient(c, ratio);
        storage.addCoefficient(d, -ratio);
        return this;
    }

    /**
     * True when the variable's refCount shows at most one reference.
     */
    public final boolean isSimpleVariable(SolverVariable v) {
        return v.refCount <= 1;
    }

    public void updateFromRow(LinearSystem system, LinearRow definition, boolean removeFromDefinition) {
        // The removed coefficient scales the definition's constant: a coefficient of 3 and a
        // definition constant of 4 add 12 to this row's constant.
        float value = storage.removeRow(definition, removeFromDefinition);
        constant += definition.constant * value;

        if (removeFromDefinition) {
            definition.pivot.updateReferencesWithRow(this);
        }
        // A pivoted row with nothing left to depend on is marked done, and the system is asked to
        // solve again.
        if (pivot != null) {
            if (storage.getVariableCount() == 0) {
                done = true;
                system.needsSolving = true;
            }
        }
    }

    public void updateFromSymbol(LinearSystem system,
                          SolverVariable variable, boolean removeFromDefinition) {
        // Variables not marked available are left in place.
        if (!variable.available) {
            return;
        }
        float amount = storage.getCoefficient(variable);
        // Folds the known value into the constant: a value of 10 with coefficient -2 adds -20.
        constant += (variable.value * amount);
        storage.removeVariable(variable, removeFromDefinition);
        if (removeFromDefinition) {
            variable.updateReferencesWithRow(this);
        }
        // Unlike updateFromRow, an emptied row is flagged here even when it has no pivot.
        if (storage.getVariableCount() == 0) {
            done = true;
            system.needsSolving = true;
        }
    }

    // Picks the slack or error variable with the most negative coefficient.
    public final SolverVariable findPivotCandidate(boolean[] avoid, SolverVariable artificial) {
        // Only negative coefficients qualify, since the minimum starts at 0. Ties keep the
        // earliest variable because the comparison is strict, and null is returned when nothing
        // qualifies. The avoid array is indexed by variable id.
        SolverVariable restrictedCandidate = null;
        float minRestricted = 0f;
        int count = storage.getVariableCount();
        for (int i = 0; i < count; i++) {
            float amount = storage.getVariableCoefficient(i);
            if (amount < 0) {
                SolverVariable v = storage.getVariable(i);
                if (avoid != null && avoid[v.id]) {
                    continue;
                }
                if (v == artificial) {
                    continue;
                }
                if (v.type == SolverVariable.Type.SLACK ||
                        v.type == SolverVariable.Type.ERROR) {
                    if (amount < minRestricted) {
                        minRestricted = amount;
                        restrictedCandidate = v;
                    }
                }
            }
        }
        return restrictedCandidate;
    }

    @Override
    public SolverVariable findPivotCandidate(LinearSystem system, boolean[] avoid) {
        // No artificial variable is excluded on this path.
        return findPivotCandidate(avoid, null);
    }

    // The weight of a variable grows with its strength.
    @Override
    public void addVariable(SolverVariable v) {
        // Strengths 1 to 5 map to 1, 1e3, 1e6, 1e9 and 1e12, each a thousand times the last, so
        // strength 3 adds 1000000. Any other strength keeps weight 1.
        float weight = 1;
        if (v.strength == 1) {
            weight = 1;
        } else if (v.strength == 2) {
            weight = 1000;

        } else if (v.strength == 3) {
            weight = 1000000;

        } else if (v.strength == 4) {
            weight = 1000000000;

        } else if (v.strength == 5) {
            weight = 1000000000000f;
        }

        storage.addCoefficient(v, weight);
    }
}
