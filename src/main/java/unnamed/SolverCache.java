package unnamed;

/**
 * Pools are built with size 256 each; rowPool starts as 32 null slots.
 */
public class SolverCache {
   public ObjectPool<LinearRow> unusedVariables =
       new ObjectPool<>(256);
   public ObjectPool<LinearRow> unusedConstraints =
       new ObjectPool<>(256);
   public ObjectPool<SolverRow> unusedRows =
       new ObjectPool<>(256);
   public SolverRow[] rowPool = new SolverRow[32];
}
