/*
 * Wraps one final Listener reference; Listener itself declares no methods.
 */
package unnamed;

public class ListenerHolder {
    public final Listener listener;

    public interface Listener {
    }

    public ListenerHolder(Listener listener) {
        this.listener = listener;
    }
}
