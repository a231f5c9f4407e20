/*
 * Lazily creates one process-wide holder of WorkManager's battery, storage and network constraint
 * trackers. All of them are built on the application context and a single task executor.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class ServiceRegistry {
    public static ServiceRegistry instance;
    /**
     * Field names do not match their tracker types, so go by the declared types.
     */
    public StorageNotLowTracker archiveStore;
    public BatteryChargingTracker cacheStore;
    public BatteryNotLowTracker historyStore;
    public NetworkStateTracker settingsStore;

    public ServiceRegistry(Context context, TaskExecutor appConfig2) {
        // Using the application context keeps the long-lived shared trackers from holding on to an
        // activity.
        context = context.getApplicationContext();
        this.cacheStore = new BatteryChargingTracker(context, appConfig2);
        this.historyStore = new BatteryNotLowTracker(context, appConfig2);
        this.settingsStore = new NetworkStateTracker(context, appConfig2);
        this.archiveStore = new StorageNotLowTracker(context, appConfig2);
    }

    public static synchronized ServiceRegistry getInstance(Context context, TaskExecutor appConfig2) {
        ServiceRegistry serviceRegistry;
        // Creation happens once under the class lock. Later calls return the first instance and
        // ignore their own context and executor arguments.
        synchronized (ServiceRegistry.class) {
            if (instance == null) {
                instance = new ServiceRegistry(context, appConfig2);
            }
            serviceRegistry = instance;
        }
        return serviceRegistry;
    }
}
