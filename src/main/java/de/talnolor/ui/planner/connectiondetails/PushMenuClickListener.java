/*
 * Routes a tap in the alarm menu to the matching fragment method, using itemIds to turn the tapped
 * position into the entry's string resource id.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.DialogInterface;
import de.talnolor.android.arriva.R;
import java.util.Vector;

/** Carries out the entry picked from the alarm menu; the entries are told apart by their text ids. */
class PushMenuClickListener implements DialogInterface.OnClickListener {

    final ConnectionDetailsFragment fragment;
    /**
     * Must hold the ids in the same order as the menu entries, because which is a position in this
     * list.
     */
    private final Vector<Integer> itemIds;

    PushMenuClickListener(ConnectionDetailsFragment fragment, Vector<Integer> itemIds) {
        this.fragment = fragment;
        this.itemIds = itemIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A position outside the list makes Vector.get throw ArrayIndexOutOfBoundsException.
        int id = itemIds.get(which);
        // The ids are compared one by one; an id that matches no branch leaves the tap without
        // effect.
        if (id == R.string.haf_pushdialog_set_connection_alert) {
            fragment.showPushAlertOptions();
        } else if (id == R.string.haf_pushdialog_individual_alert_settings) {
            fragment.setConnectionAlert();
        } else if (id == R.string.haf_pushdialog_set_commuter_alert) {
            fragment.showAlertOptions();
        } else if (id == R.string.haf_pushdialog_delete_connection_alert) {
            fragment.sendReminderAlert();
        } else if (id == R.string.haf_pushdialog_show_messages) {
            fragment.showMessages();
        } else if (id == R.string.haf_pushdialog_delete_reminders) {
            fragment.deleteReminder();
        } else if (id == R.string.haf_pushdialog_set_change_reminder) {
            fragment.showReminderDialog();
        }
    }
}
