package de.talnolor.ui.stationtable.view;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.request.RequestError;
import de.talnolor.utils.ErrorFormatter;

/**
 * Follows the board request of the result screen: an answer ends the loading state and redraws the
 * list, an error shows its text in place of the list.
 */
class RequestListener implements de.talnolor.data.request.RequestListener {

    final StationTableResultView fragment;

    RequestListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onData(byte[] responseData) {
        fragment.setProductList(fragment.getDataRequest().getResult());
        fragment.refreshPending = false;
        fragment.noData = false;
        fragment.updateViewsAsync(true);
        fragment.updateStateAsync();
    }

    @Override
    public void onRequestError(RequestError error) {
        fragment.refreshPending = false;
        fragment.showMessage(ErrorFormatter.format(fragment.getContext(), error));
    }

    @Override
    public void onAppError(ErrorInfo errorInfo) {
        fragment.refreshPending = false;
        fragment.showMessage(ErrorFormatter.format(fragment.getContext(), errorInfo));
    }
}
