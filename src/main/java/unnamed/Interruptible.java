/*
 * Single-method contract for objects whose running work can be interrupted.
 */
package unnamed;

public interface Interruptible {
    void interrupt();
}
