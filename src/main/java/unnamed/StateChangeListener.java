/*
 * Callback that receives a lifecycle event together with its owner, a cache flag and a call
 * logger.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public interface StateChangeListener {
    void onStateChanged(LifecycleOwner owner, Lifecycle.Event event, boolean fromCache, MethodCallsLogger viewModelStore);
}
