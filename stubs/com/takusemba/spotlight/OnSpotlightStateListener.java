package com.takusemba.spotlight;

/**
 * Stand-in for the Spotlight library (not served by any registry here): told when the spotlight
 * has faded in and when it is gone.
 */
public interface OnSpotlightStateListener {
    default void onStarted() {
    }

    default void onEnded() {
    }
}
