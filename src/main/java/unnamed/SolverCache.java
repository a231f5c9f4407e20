/*
 * Groups object pools for a constraint solver: two pools of ArrayRow and one of SolverVariable,
 * each keeping at most 256 released objects, plus a 32-slot SolverVariable array.
 */
package unnamed;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.core.util.Pools;

public class SolverCache {
   public Pools.SimplePool<ArrayRow> unusedVariables =
       new Pools.SimplePool<>(256);
   public Pools.SimplePool<ArrayRow> unusedConstraints =
       new Pools.SimplePool<>(256);
   public Pools.SimplePool<SolverVariable> unusedRows =
       new Pools.SimplePool<>(256);
   public SolverVariable[] rowPool = new SolverVariable[32];
}
