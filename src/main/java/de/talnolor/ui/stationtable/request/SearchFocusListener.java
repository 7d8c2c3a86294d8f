/*
 * Routes the search button's callback. With focus the request is sent as loaded from history;
 * otherwise it is sent as fresh input. Both paths share the fragment's sendRequest.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.ui.view.FocusChangeCallback;

class SearchFocusListener implements FocusChangeCallback {

    final StationTableRequestFragment fragment;

    SearchFocusListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearch(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.sendRequestFromHistory();
        } else {
            fragment.sendRequestFromInput();
        }
    }
}
