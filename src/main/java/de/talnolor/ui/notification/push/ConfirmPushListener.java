/*
 * Click handler that confirms the push on the settings screen and then saves the reminder, so the
 * saved state already includes the confirmation.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class ConfirmPushListener implements View.OnClickListener {
    final PushSettingsScreen screen;

    @Override
    public void onClick(View v) {
        this.screen.confirmPush();
        this.screen.saveReminder();
    }

    ConfirmPushListener(PushSettingsScreen screen) {
        this.screen = screen;
    }
}
