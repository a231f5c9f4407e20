package unnamed;

/**
 * A screen that names itself for tracking.
 */
public abstract class BaseActivity extends BaseActivity2 {

    public abstract String getScreenViewNameForTracking();
}
