package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

/**
 * Reports a tap on the edit dial's centre (the avatar) to the selection listener.
 */
class NavigateActionHandler implements View.OnClickListener {

    final DialEditAdapter adapter;

    NavigateActionHandler(DialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onCenterClicked();
        }
    }
}
