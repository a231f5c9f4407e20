package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities: FileBrowserBase, AppUtils.bindTextWatcher and prepareSelection take
 * any screen as this type.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
}
