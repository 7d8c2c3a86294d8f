package de.talnolor.wear;

/**
 * Implementations are notified after WearUtils.syncEnabled has been updated.
 */
public interface ConnectionStateListener {
    // called after the smartwatch sync state has been updated.
    void onStateChanged();
}
