/*
 * Display operations that the push center's refresh callbacks drive.
 */
package de.talnolor.ui.notification.viewmodel;

public interface PushCenterView {

    void showError(String errorMessage);

    void showLoading();

    void hideLoading();
}
