/*
 * Shows a titled yes/no dialog for one push subscription; only a positive answer reaches
 * SubscriptionDeleteClickListener, which deletes it by id through the screen's subscription list.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;

import de.talnolor.data.PushSubscription;

class ConfirmSubscriptionDeleteTask implements Runnable {
    final String title;
    final PushSubscription abo;
    final PushSubscriptionsScreen screen;

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen.getContext());
        // The negative button has no listener, so cancelling closes the dialog and the
        // subscription stays.
        builder.setTitle(this.title).setPositiveButton(17039370, new SubscriptionDeleteClickListener(this)).setNegativeButton(17039360, null);
        builder.show();
    }

    ConfirmSubscriptionDeleteTask(PushSubscriptionsScreen screen, String title, PushSubscription abo) {
        this.screen = screen;
        this.title = title;
        this.abo = abo;
    }
}
