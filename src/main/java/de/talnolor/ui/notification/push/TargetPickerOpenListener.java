/*
 * Click handler that asks the push target screen to open its target selection.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class TargetPickerOpenListener implements View.OnClickListener {
    final PushTargetScreen screen;

    @Override
    public void onClick(View view) {
        this.screen.openTargetSelection();
    }

    TargetPickerOpenListener(PushTargetScreen screen) {
        this.screen = screen;
    }
}
