/*
 * Fragment base that registers itself on the default EventBus when attached and unregisters when
 * destroyed. Both steps are gated by isRegistrationEnabled, which returns false here, so
 * subclasses must override it to subscribe.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

public class RegistrableFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        if (isRegistrationEnabled()) {
            // The isRegistered check avoids a second register call when the fragment is attached
            // again, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegistrationEnabled()&&EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isRegistrationEnabled() {
        // Off by default; subclasses that subscribe to events override this to return true.
        return false;
    }
}
