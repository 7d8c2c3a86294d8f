/*
 * Listener passed to the detail subscription. Every callback is empty, so the result of the load
 * reaches the fragment only through the boolean that subscribe returns.
 */
package de.talnolor.ui.location.stationinfo;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestListener;

class RequestCallbackAdapter implements RequestListener {
    final DataLoadRunnable owner;

    RequestCallbackAdapter(DataLoadRunnable dataLoadRunnable) {
        this.owner = dataLoadRunnable;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onRequestError(RequestError error) {
    }

    @Override
    public void onAppError(ErrorInfo errorInfo) {
    }

    public void onEnd() {
    }
}
