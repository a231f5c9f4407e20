/*
 * ViewModel factory that builds AndroidViewModel subclasses by reflection, passing the Application
 * held here to their Application constructor. Every other class goes to ViewModelFactory3's
 * create.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory extends ViewModelFactory3 {

    public static ViewModelFactory INSTANCE;
    public Application application;


    public ViewModelFactory(Application applicaton) {
        this.application = applicaton;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> viewModel) {
        // Subclasses of ApplicationViewModel are built through their (Application) constructor
        if (AndroidViewModel.class.isAssignableFrom(viewModel)) {
            try {
                // getConstructor finds only a public constructor, so a class without a public
                // (Application) constructor throws NoSuchMethodException.
                Constructor<T> constructor = viewModel.getConstructor(Application.class);
                return constructor.newInstance(application);

            } catch (NoSuchMethodException e) {
                // Each reflection failure is rethrown unchecked with the requested class in the
                // message. An InvocationTargetException holds an exception thrown by the
                // constructor itself.
                throw new RuntimeException("Cannot create an instance of " + viewModel, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + viewModel, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + viewModel, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + viewModel, e);
            }
        }
        // Classes outside AndroidViewModel reach here, including ApplicationViewModel, which
        // extends plain ViewModel.
        return super.create(viewModel);
    }
}
