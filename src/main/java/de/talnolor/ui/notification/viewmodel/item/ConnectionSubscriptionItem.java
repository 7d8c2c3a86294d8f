/*
 * Adapts a PushSubscription to the SubscriptionItem row contract, with most answers chosen by the
 * subscription's numeric type. The untyped getValue, setValue and isSameItem cast to
 * PushSubscription and delegate to the typed methods, so a value of another type throws
 * ClassCastException. Type 3 gets the interval icon, and types 2 and 3 have details. Only type 2
 * can show the alternatives button or be locked against editing. The button and edit answers read
 * AppSettings on each call.
 */
package de.talnolor.ui.notification.viewmodel.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.PushSubscription;
import de.talnolor.ui.notification.viewmodel.SubscriptionItem;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.utils.PushUtils;
import de.talnolor.voice.DescriptionFormatter;

public class ConnectionSubscriptionItem implements SubscriptionItem {

    private Context context;
    private PushSubscription subscription;

    @Override
    public Object getValue() {
        return getSubscription();
    }

    @Override
    public void setValue(Object value) {
        setSubscription((PushSubscription) value);
    }

    @Override
    public boolean isSameItem(Object value) {
        return isSameItem((PushSubscription) value);
    }

    public ConnectionSubscriptionItem(Context context, PushSubscription subscription) {
        this.context = context;
        this.subscription = subscription;
    }

    public PushSubscription getSubscription() {
        return subscription;
    }

    public void setSubscription(PushSubscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Identity is the subscription id compared with equals rather than object identity, so a
     * reloaded copy of the same subscription matches.
     */
    public boolean isSameItem(PushSubscription other) {
        return subscription.getId().equals(other.getId());
    }

    @Override
    public Drawable getIcon() {
        Drawable icon;

        int kind = this.subscription.getType();
        switch (kind) {
            case 3:
                icon = ContextCompat.getDrawable(this.context, R.drawable.haf_ic_push_interval);
                break;
            default:
                icon = ContextCompat.getDrawable(this.context, R.drawable.haf_ic_connection);
                break;
        }
        return (icon);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    // Subscriptions of type 4 show their own title and no subtitle
    @Override
    public String getTitle() {
        return (this.subscription.getType() == 4) ?
                this.subscription.getTitle() : this.subscription.getOriginName();
    }

    @Override
    public String getSubtitle() {
        return (this.subscription.getType() == 4) ? "" :
                this.subscription.getDestinationName();
    }

    @Override
    public String getDescription() {
        return PushUtils.buildNotificationSummary(this.context, this.subscription);
    }

    @Override
    public int getReadCount() {
        return this.subscription.getMessageCount();
    }

    @Override
    public int getUnreadCount() {
        return this.subscription.getUnreadCount();
    }

    /**
     * The unread badge takes priority over the read badge. For example, 2 unread of 5 messages
     * gives the unread badge, 0 unread of 5 gives the read badge, and no messages returns 0.
     */
    @Override
    public int getBadgeIcon() {

        int badgeIcon = 0;

        if (this.subscription.getUnreadCount() > 0) {
            badgeIcon = R.drawable.haf_ic_push_badge_unread;
        } else if (this.subscription.getMessageCount() > 0) {
            badgeIcon = R.drawable.haf_ic_push_badge_read;
        }
        return badgeIcon;
    }

    @Override
    public boolean isSelectable() {

        return true;
    }

    @Override
    public boolean hasDetails() {

        switch (this.subscription.getType()) {

            case 2:
            case 3:
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean hasAlternativesButton() {

        // Only type 2 reads the setting, which counts as true when unset; every other type returns
        // false.
        switch (this.subscription.getType()) {

            case 2:
                return AppSettings.getInstance().getBoolean("PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON", true);

            default:
                return false;
        }
    }

    @Override
    public boolean hasDeleteButton() {

        // The delete button is off unless the setting is explicitly true.
        return AppSettings.getInstance().getBoolean("PUSH_SUBSCRIPTIONS_SHOW_DELETE_BUTTON", false);
    }

    @Override
    public boolean hasNewContent() {

        // Any subscription with at least one message reports new content, whether or not its
        // messages have been read.
        return this.subscription.getMessageCount() > 0;
    }

    @Override
    public boolean isEditable() {

        // Types other than 2 are always editable; type 2 is editable unless the app disables
        // connection editing.
        return (this.subscription.getType() != 2) || !AppSettings.getInstance().isConnectionEditDisabled();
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

        // Builds the summary from this row's own counts and texts, with false as the second flag
        // where the RSS item passes true.
        return DescriptionFormatter.describePushAlert(
                this.context, false, getUnreadCount(), getReadCount(),
                getTitle(), getSubtitle(), getDescription());
    }
}
