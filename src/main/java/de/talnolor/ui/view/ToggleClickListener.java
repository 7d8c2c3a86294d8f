package de.talnolor.ui.view;

import android.view.View;

/**
 * A tap on a button of a {@link MultiStateToggleButton} selects it (or toggles it in multi-select mode).
 */
class ToggleClickListener implements View.OnClickListener {

    final MultiStateToggleButton owner;
    final int index;

    ToggleClickListener(MultiStateToggleButton owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.setValue(index);
    }
}
