package unnamed;

import android.content.Context;

public class ServiceRegistry {
    public static ServiceRegistry instance;
    public ArchiveStore archiveStore;
    public CacheStore cacheStore;
    public HistoryStore historyStore;
    public SettingsStore settingsStore;

    /**
     * Uses the application context, so the stores never hold onto an activity.
     */
    public ServiceRegistry(Context context, AppConfig2 appConfig2) {
        context = context.getApplicationContext();
        this.cacheStore = new CacheStore(context, appConfig2);
        this.historyStore = new HistoryStore(context, appConfig2);
        this.settingsStore = new SettingsStore(context, appConfig2);
        this.archiveStore = new ArchiveStore(context, appConfig2);
    }

    /**
     * Only the first call's arguments build the instance. Later arguments are ignored.
     */
    public static synchronized ServiceRegistry getInstance(Context context, AppConfig2 appConfig2) {
        ServiceRegistry serviceRegistry;
        synchronized (ServiceRegistry.class) {
            if (instance == null) {
                instance = new ServiceRegistry(context, appConfig2);
            }
            serviceRegistry = instance;
        }
        return serviceRegistry;
    }
}
