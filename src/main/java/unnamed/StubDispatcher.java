/*
 * Holds an action handler that does nothing; onAction ignores its argument.
 */
package unnamed;

public class StubDispatcher {

    public StubDispatcher() {
    }

    public void onAction(bb model) {}
}
