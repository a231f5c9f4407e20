/*
 * Callback contract for start, stop and destroy events, each taking no arguments.
 */
package unnamed;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
