/*
 * Builds any requested ViewModel by calling its public no-argument constructor through reflection.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory3 implements ViewModelProvider.Factory {
    public static ViewModelFactory3 instance;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Both reflection failures are rethrown as an unchecked RuntimeException that names the
        // class and keeps the cause.
        try {
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }

    }
}
