package com.takusemba.spotlight;

/**
 * Stand-in for the Spotlight library (not served by any registry here): told when a target's
 * circle opens and when the spotlight closes.
 */
public interface OnTargetChangeListener {
    void onStarted();

    void onEnded();
}
