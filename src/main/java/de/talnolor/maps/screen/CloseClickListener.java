/*
 * On click, sets the owner's panel to CLOSED first and then calls onPanelClosed, so that callback
 * already sees the closed state.
 */
package de.talnolor.maps.screen;

import android.view.View;

import de.talnolor.maps.utils.MapPanelState;

class CloseClickListener implements View.OnClickListener {
    final MapScreen owner;

    CloseClickListener(MapScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setPanelState(MapPanelState.CLOSED);
        owner.onPanelClosed();
    }
}
