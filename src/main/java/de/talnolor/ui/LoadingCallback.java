package de.talnolor.ui;

/**
 * Told when a screen's data is loaded from outside the screen (e.g. by an enclosing pager).
 */
public interface LoadingCallback {

    void onLoadingChanged(boolean externallyLoading);

    void onRefreshRequested();
}
