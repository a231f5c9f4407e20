package unnamed;

/**
 * Holds the config store that AppInitializer creates.
 */
public class ConfigManager {
    public static ConfigStore instance;

    public static ConfigStore getInstance() {
        return instance;
    }
}
