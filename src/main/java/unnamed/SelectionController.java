package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

public class SelectionController implements Operation {

    public final MutableLiveData<State> lifecycleStates = new MutableLiveData<>();
    public final SettableFuture<State.SUCCESS> stateEvents = SettableFuture.create();

    /**
     * Every controller starts holding IN_PROGRESS.
     */
    public SelectionController() {
        setState(IN_PROGRESS);
    }

    /**
     * Each state is recorded. A SUCCESS is set itself, a FAILURE sets its throwable, and other
     * states are only recorded.
     */
    public void setState(State state) {
        lifecycleStates.postValue(state);

        if (state instanceof State.SUCCESS) {
            stateEvents.set((State.SUCCESS) state);
            return;
        }

        if (state instanceof State.FAILURE) {
            stateEvents.setException(((State.FAILURE) state).getThrowable());
        }
    }}
