/*
 * Adapts a ReminderConfig to the SubscriptionItem row contract; the untyped value methods cast to
 * ReminderConfig and delegate to the typed ones. Reminders show origin and destination names and a
 * fixed reminder icon, with no counts or badge. They are not selectable but always have details,
 * and AppSettings decides delete and edit rights. The description is the reminder's own formatted
 * text plus one suffix for each enabled option.
 */
package de.talnolor.ui.notification.viewmodel.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.ui.notification.viewmodel.SubscriptionItem;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.voice.DescriptionFormatter;

public class ReminderSubscriptionItem implements SubscriptionItem {

    private Context context;
    private ReminderConfig reminder;

    @Override
    public Object getValue() {
        return getReminder();
    }

    @Override
    public void setValue(Object value) {
        setReminder((ReminderConfig) value);
    }

    @Override
    public boolean isSameItem(Object value) {
        return isSameItem((ReminderConfig) value);
    }

    public ReminderSubscriptionItem(Context context, ReminderConfig reminder) {

        this.context = context;
        this.reminder = reminder;
    }

    public ReminderConfig getReminder() {
        return reminder;
    }

    public void setReminder(ReminderConfig newReminder) {

        this.reminder = newReminder;
    }

    /**
     * Two reminders match when they hold the very same connection object or connections with equal
     * ids. The reference check comes first and skips the id lookup.
     */
    public boolean isSameItem(ReminderConfig other) {

        return (this.reminder.getConnection() == other.getConnection()) ? true :
                this.reminder.getConnection().getId().equals(other.getConnection().getId());
    }

    @Override
    public Drawable getIcon() {

        return ContextCompat.getDrawable(this.context, R.drawable.haf_ic_reminder);
    }

    @Override
    public String getImageUrl() {

        return null;
    }

    @Override
    public String getTitle() {

        return this.reminder.getOriginName();
    }

    @Override
    public String getSubtitle() {

        return this.reminder.getDestinationName();
    }

    @Override
    public String getDescription() {

        // Each enabled option appends a comma and its label in a fixed order: board, change,
        // leave, check-out. For example, board 5, change 0, leave 2 with check-out on gives base,
        // board, leave, check-out. A minutes value of 0 or less leaves its label out.
        String description = this.reminder.formatDescription(this.context);
        Resources res = this.context.getResources();

        if (this.reminder.getBoardMinutes() > 0) {
            description += ", " + res.getString(R.string.haf_push_reminder_board);
        }

        if (this.reminder.getChangeMinutes() > 0) {
            description += ", " + res.getString(R.string.haf_push_reminder_change);
        }

        if (this.reminder.getLeaveMinutes() > 0) {
            description += ", " + res.getString(R.string.haf_push_reminder_leave);
        }

        if (this.reminder.getCheckOutEnabled()) {
            description += ", " + res.getString(R.string.haf_push_reminder_check_out);
        }

        return description;
    }

    @Override
    public int getReadCount() {

        return 0;
    }

    @Override
    public int getUnreadCount() {

        return 0;
    }

    @Override
    public int getBadgeIcon() {

        return 0;
    }

    @Override
    public boolean isSelectable() {

        return false;
    }

    @Override
    public boolean hasDetails() {

        return true;
    }

    @Override
    public boolean hasAlternativesButton() {

        return false;
    }

    @Override
    public boolean hasDeleteButton() {

        // Uses the same setting as connection items, so the delete button shows only when that
        // setting is true.
        return AppSettings.getInstance().getBoolean("PUSH_SUBSCRIPTIONS_SHOW_DELETE_BUTTON", false);
    }

    @Override
    public boolean hasNewContent() {

        return false;
    }

    @Override
    public boolean isEditable() {

        // Editing is allowed unless the setting is explicitly false.
        return AppSettings.getInstance().getBoolean("REMINDERS_EDIT_ALLOWED", true);
    }

    @Override
    public DownloadCompleteListener getDownloadListener() {

        return null;
    }

    @Override
    public int getKind() {

        return 0;
    }

    @Override
    public String getSummary() {

        // Both counts are fixed at 0, so the summary comes from the names and the assembled
        // description.
        return DescriptionFormatter.describePushAlert(
                this.context, false, getUnreadCount(), getReadCount(),
                getTitle(), getSubtitle(), getDescription());
    }
}
