package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

/**
 * Reports a tap on the dial's centre to the selection listener, if there is one.
 */
class DialAdapterCenterClickListener implements View.OnClickListener {

    final DialAdapter adapter;

    DialAdapterCenterClickListener(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onCenterClicked();
        }
    }
}
