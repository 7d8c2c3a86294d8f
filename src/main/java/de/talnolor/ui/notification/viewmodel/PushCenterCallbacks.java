/*
 * Maps refresh progress to the push center view. Start shows the loading indicator; error and
 * finish both hide it, and error also shows the message.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.notification.refresh.RefreshCallback;

class PushCenterCallbacks implements RefreshCallback {

    final PushCenterMain pushCenter;

    PushCenterCallbacks(PushCenterMain pushCenter) {
        this.pushCenter = pushCenter;
    }

    @Override
    public void onStart() {
        this.pushCenter.view.showLoading();
    }

    // Something went wrong
    @Override
    public void onError(String errorMessage) {
        this.pushCenter.view.hideLoading();
        this.pushCenter.view.showError(errorMessage);
    }

    // Finished
    @Override
    public void onFinished() {
        this.pushCenter.view.hideLoading();
    }
}
