/*
 * Adapts an RssChannel to the SubscriptionItem row contract. It pairs the channel with an
 * RssChannelViewModel that supplies the icon, image URL and download listener. The channel name is
 * the subtitle and the title is null. The kind is 1, and delete and details are always offered.
 */
package de.talnolor.ui.notification.viewmodel.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.arriva.R;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;
import de.talnolor.ui.notification.viewmodel.SubscriptionItem;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.voice.DescriptionFormatter;

public class RssChannelSubscriptionItem implements SubscriptionItem {

    private Context context;
    private RssChannel channel;
    private RssChannelViewModel viewModel;

    @Override
    public Object getValue() {
        return getChannel();
    }

    @Override
    public void setValue(Object value) {
        setChannel((RssChannel) value);
    }

    @Override
    public boolean isSameItem(Object value) {
        return isSameItem((RssChannel) value);
    }

    public RssChannelSubscriptionItem(Context context, RssChannel channel) {

        this.context = context;
        setChannel(channel);
    }

    public RssChannel getChannel() {
        return channel;
    }

    /**
     * Every channel change, including the one in the constructor, builds a new view model, so icon
     * and image data follow the current channel. The context must already be set when this runs,
     * which is why the constructor assigns it first.
     */
    public void setChannel(RssChannel channel) {

        this.channel = channel;
        this.viewModel = new RssChannelViewModel(this.context, this.channel);
    }

    public boolean isSameItem(RssChannel other) {

        return this.channel.getId().equals(other.getId());
    }

    @Override
    public Drawable getIcon() {

        return this.viewModel.getImage();
    }

    @Override
    public String getImageUrl() {

        return this.viewModel.getImageUrl();
    }

    @Override
    public String getTitle() {

        return null;
    }

    @Override
    public String getSubtitle() {

        return this.channel.getName();
    }

    @Override
    public String getDescription() {

        return this.channel.getDescription();
    }

    @Override
    public int getReadCount() {

        return this.channel.getItemCount();
    }

    @Override
    public int getUnreadCount() {

        return this.channel.getUnreadCount();
    }

    @Override
    public int getBadgeIcon() {

        // Only unread items earn a badge; unlike connection items there is no read badge, so a
        // channel with every item read returns 0.
        return (this.channel.getUnreadCount() > 0) ? R.drawable.haf_ic_push_badge_unread : 0;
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

        return true;
    }

    @Override
    public boolean hasNewContent() {

        // New content requires at least one item and also the channel's own new-items flag.
        return (this.channel.getItemCount() > 0) && this.channel.hasNewItems();
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public DownloadCompleteListener getDownloadListener() {

        return this.viewModel.getDownloadCompleteListener();
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public String getSummary() {

        // Passes true as the second flag, unlike the connection and reminder items, and supplies a
        // null title.
        return DescriptionFormatter.describePushAlert(
                this.context, true, getUnreadCount(), getReadCount(),
                getTitle(), getSubtitle(), getDescription());
    }
}
