/*
 * Records lifecycle states in order and forwards the events they carry to an event queue, starting
 * with the initial state.
 */
package unnamed;

public class SelectionController implements StateSource {

    public final ObserverList<State> lifecycleStates = new ObserverList<>();
    public final EventQueue<State.Event> stateEvents = new EventQueue<>();

    public SelectionController() {
        addState(INITIAL_STATE);
    }

    public void addState(State state) {
        lifecycleStates.add(state);

        // Event states are posted themselves, while transitions post the event they hold.
        if (state instanceof State.Event) {
            stateEvents.post((State.Event) state);
            return;
        }

        if (state instanceof State.Transition) {
            stateEvents.postEvent(((State.Transition) state).event);
        }
    }}
