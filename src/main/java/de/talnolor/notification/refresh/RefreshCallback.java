package de.talnolor.notification.refresh;

/**
 * Hears how a refresh or a subscription change goes: onStart, then onFinished or onError.
 */
public interface RefreshCallback {

    void onStart();

    void onFinished();

    default void onError(String message) {
    }

    default void onStateChanged(String newStateId) {
    }
}
