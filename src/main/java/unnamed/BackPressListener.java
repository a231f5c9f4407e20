/*
 * Callback contract for an object that reacts when the back action is pressed.
 */
package unnamed;

public interface BackPressListener {
    void onBackPressed();
}
