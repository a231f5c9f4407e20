package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * Creates {@link ListenableWorker}s by reflection from their class names.
 */
public abstract class WorkerFactory {

    /**
     * Tag passed with every log call in this class.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    /**
     * Instantiates the named worker class through its
     * {@code (Context, WorkerParameters)} constructor.
     *
     * @param appContext     The {@link Context} passed to the worker
     * @param workerClassName The worker class to instantiate
     * @param workerParameters Parameters passed to the worker
     * @return An instance of {@link ListenableWorker} for the given parameters, or
     *     null if the class cannot be found or instantiated
     */
    public final ListenableWorker createWorker(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {

        Class<? extends ListenableWorker> clazz;
        try {
            // A class that is not a ListenableWorker makes asSubclass throw ClassCastException,
            // which neither catch block handles, so it reaches the caller.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            Logger.get().error(TAG, "Class not found: " + workerClassName);
            return null;
        }

        try {
            // The constructor must be declared on this exact class with these two parameter types.
            // Inherited constructors are not found.
            Constructor<? extends ListenableWorker> constructor = clazz.getDeclaredConstructor(
                    Context.class, WorkerParameters.class);
            return constructor.newInstance(appContext, workerParameters);
        } catch (Exception e) {
            Logger.get().error(TAG, "Could not instantiate " + workerClassName, e);
            return null;
        }
    }

    /**
     * Creates a default instance of {@link WorkerFactory} that uses
     * {@link #createWorker(Context, String, WorkerParameters)} as it is.
     *
     * @return An instance of {@link WorkerFactory}.
     */
    public static WorkerFactory createDefault() {
        // An empty anonymous subclass is enough because the class declares no abstract methods.
        return new WorkerFactory() {
        };
    }
}
