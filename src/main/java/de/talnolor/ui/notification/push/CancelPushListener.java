/*
 * Click handler that cancels the push on the settings screen and then saves the reminder, so the
 * saved state already includes the cancellation.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class CancelPushListener implements View.OnClickListener {
    final PushSettingsScreen screen;

    @Override
    public void onClick(View v) {
        this.screen.cancelPush();
        this.screen.saveReminder();
    }

    CancelPushListener(PushSettingsScreen screen) {
        this.screen = screen;
    }
}
