/*
 * Remote callback stub holding a Handler on the main looper; owner is always null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder extends RemoteCallback.Stub {
    public Handler mainHandler;
    public final Owner owner;

    public MainHandlerHolder(CallbackClient client) {
        this.owner = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
