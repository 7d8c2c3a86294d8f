/*
 * Positive-button handler of the subscription delete dialog: it records the delete with the
 * subscription's type and then deletes the subscription by its id through the screen's list.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.utils.TrackingHelper;

class SubscriptionDeleteClickListener implements DialogInterface.OnClickListener {
    final ConfirmSubscriptionDeleteTask parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tracking runs first, so the event is recorded before the delete is attempted.
        TrackingHelper.trackAlarmType(4, this.parent.abo.getType());
        this.parent.screen.subscriptionList.deletePushAbo(this.parent.abo.getId());
    }

    SubscriptionDeleteClickListener(ConfirmSubscriptionDeleteTask parent) {
        this.parent = parent;
    }
}
