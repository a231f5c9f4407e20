/*
 * Models a guideline as a constraint widget with a single anchor: the top anchor when orientation
 * is 0 and the left anchor when it is 1. That anchor fills every slot of mListAnchors and is the
 * only entry in mAnchors. addToSystem pins the anchor at a fixed offset from the parent's start
 * (guideBegin), from its end (guideEnd), or at a fraction of the parent's end (guidePercent).
 * These are checked in that order, so the first one not equal to -1 wins. A position given to
 * setPosition overrides all three for one pass, and applyToSystem then reads the solved value back
 * into mX or mY.
 */
package unnamed;

/**
 * A guideline helper used for positioning elements in a layout.
 *
 */
public class Guideline extends ConstraintWidget {
    /**
     * Each of these three uses -1 to mean unset.
     */
    public float guidePercent = -1;
    public int guideBegin = -1;
    public int guideEnd = -1;

    public ConstraintAnchor anchor = this.mTop;
    public int orientation = 0;
    /**
     * Set by setPosition and cleared by addToSystem once that fixed position has been used.
     */
    public boolean positionRelaxed = false;

    public Guideline() {
        mAnchors.clear();
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }
    @Override
    public boolean isPositionRelaxed() {
        return positionRelaxed;
    }


    /**
     * The next addToSystem call adds an equality to this value instead of using begin, end or
     * percent.
     */
    public void setPosition(int position) {
        anchor.finalValue = position;
        anchor.resolved = true;
        positionRelaxed = true;
    }

    /**
     * Returns early when the orientation is unchanged, so mAnchors is not rebuilt; any value other
     * than 1 selects the top anchor.
     */
    public void setOrientation(int o) {
        if (orientation == o) {
            return;
        }
        orientation = o;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = this.mLeft;
        } else {
            anchor = this.mTop;
        }
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public boolean isRelaxed() {
        return positionRelaxed;
    }

    /**
     * Returns the guideline anchor only for sides that match the orientation: LEFT and RIGHT when
     * it is 1, TOP and BOTTOM when it is 0.
     */
    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        switch (anchorType) {
            case LEFT:
            case RIGHT: {
                if (this.orientation == 1) {
                    return anchor;
                }
            } break;
            case TOP:
            case BOTTOM: {
                if (this.orientation == 0) {
                    return anchor;
                }
            } break;
            case BASELINE: {
                return null;
            }
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE: {
                return null;
            }
        }
        // Reached when a side does not match the orientation; e.g. TOP with orientation 1 throws
        // with message "TOP", and with orientation 2 all four sides throw.
        throw new AssertionError(anchorType.name());
    }

    
    @Override
    public void applyToSystem(LinearSystem system, boolean optimize) {
        // Without a parent there is no size to span, so nothing is applied.
        if (mParent == null) {
            return;
        }
        // With orientation 1 the solved value becomes x, and the guideline spans the parent's full
        // height with zero width; otherwise it becomes y and spans the full width with zero
        // height.
        int position = system.getObjectVariableValue(anchor);
        if (orientation == 1) {
            mX = position;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = position;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    @Override
    public void addToSystem(LinearSystem system, boolean optimize) {
        // The cast requires any parent to be a ConstraintWidgetContainer.
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) mParent;
        if (parent == null) {
            return;
        }
        ConstraintAnchor begin = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor end = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        // Becomes true when the parent wraps its content along the guideline's axis: behaviour
        // index 0 unless orientation is 0, in which case index 1.
        boolean mFinalHorizontal = false;
        if (mParent != null && mParent.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
            mFinalHorizontal = true;
        }
        if (orientation == 0) {
            begin = parent.getAnchor(ConstraintAnchor.Type.TOP);
            end = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            mFinalHorizontal = false;
            if (mParent != null && mParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT) {
                mFinalHorizontal = true;
            }
        }
        // An already resolved position is fixed directly instead of being derived from the parent.
        if (positionRelaxed && anchor.resolved) {
            SolverVariable guideline = system.createObjectVariable(anchor);
            system.addEquality(guideline, anchor.finalValue);
            if (guideBegin != -1) {
                if (mFinalHorizontal) {
                    SolverVariable parentRight = system.createObjectVariable(end);
                    // Keeps the parent's end at or beyond the guideline, so a wrapping parent
                    // still contains it.
                    system.addGreaterThan(parentRight, guideline, 0, 5);
                }
            } else if (guideEnd != -1) {
                if (mFinalHorizontal) {
                    SolverVariable parentRight = system.createObjectVariable(end);
                    system.addGreaterThan(guideline, system.createObjectVariable(begin), 0, 5);
                    system.addGreaterThan(parentRight, guideline, 0, 5);
                }
            }
            // Clearing the flag limits the fixed position to this pass; later passes use begin,
            // end or percent again.
            positionRelaxed = false;
            return;
        }
        if (guideBegin != -1) {
            SolverVariable guideline = system.createObjectVariable(anchor);
            SolverVariable parentLeft = system.createObjectVariable(begin);
            // For example, guideBegin 40 sets the guideline equal to the parent's start plus 40.
            system.addEquality(guideline, parentLeft, guideBegin, 8);
            if (mFinalHorizontal) {
                SolverVariable parentRight = system.createObjectVariable(end);
                system.addGreaterThan(parentRight, guideline, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable guideline = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(end);
            // The offset is negated, so guideEnd 40 places the guideline 40 before the parent's
            // end.
            system.addEquality(guideline, parentRight, -guideEnd, 8);
            if (mFinalHorizontal) {
                system.addGreaterThan(guideline, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(parentRight, guideline, 0, 5);
            }
        } else if (guidePercent != -1) {
            SolverVariable guideline = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(end);
            float bias = guidePercent;
            // The row states that guideline = guidePercent × parent end; with 0.25 and an end of
            // 400, the guideline solves to 100.
            ArrayRow row = system.createRow();
            row.variables.put(guideline, -1.0f);
            row.variables.put(parentRight, bias);
            system.addConstraint(row);
        }
    }

    @Override
    public boolean isMeasureResolved() {
        return true;
    }
}
