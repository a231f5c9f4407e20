/*
 * Callback taking a FileHelper and a string value on each status change.
 */
package unnamed;

public interface StatusListener {
    void onStatusChanged(FileHelper fileHelper, String value);
}
