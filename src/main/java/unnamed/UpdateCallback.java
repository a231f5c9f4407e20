package unnamed;

/**
 * What an update check reports to; UpdateDialog.ShowDialogCallback shows the update screen.
 */
public interface UpdateCallback {
}
