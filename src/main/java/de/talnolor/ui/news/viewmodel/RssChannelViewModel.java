package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

import de.talnolor.android.arriva.R;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.ui.view.OnlineImageView;

/** A news feed as a row or header: name, description, image and whether push messages are subscribed. */
public class RssChannelViewModel extends BaseObservable {

    private final Context context;
    private final RssChannel channel;
    private final boolean header;
    private boolean subscribing;
    private Drawable image;

    public RssChannelViewModel(Context context, RssChannel channel) {
        this(context, channel, false);
    }

    public RssChannelViewModel(Context context, RssChannel channel, boolean header) {
        this.context = context;
        this.channel = channel;
        this.header = header;
    }

    public RssChannel getChannel() {
        return channel;
    }

    public boolean isHeader() {
        return header;
    }

    public String getName() {
        return channel.getName();
    }

    public String getDescription() {
        return channel.getDescription();
    }

    /** The feed's stored or loaded image, or null while only its address is known. */
    public Drawable getImage() {
        return image != null ? image : channel.getIcon() != null ? channel.getIcon().getDrawable() : null;
    }

    public String getImageUrl() {
        return getImage() == null && channel.getIcon() != null ? channel.getIcon().getUrl() : null;
    }

    /** Shows the image again once it is loaded, so the tint for a missing image goes away. */
    public DownloadCompleteListener getDownloadCompleteListener() {
        return new DownloadCompleteListener() {
            @Override
            public void onDownloadComplete(OnlineImageView view, boolean success) {
                if (success) {
                    image = view.getDrawable();
                    notifyChange();
                }
            }
        };
    }

    public boolean hasUnreadMessages() {
        return channel.getUnreadCount() > 0;
    }

    public boolean isSubscribable() {
        return channel.getId() != null;
    }

    public boolean isSubscribed() {
        return channel.getPushId() != null && channel.getPushId().length() > 0;
    }

    public boolean isSubscribing() {
        return subscribing;
    }

    void setSubscribing(boolean subscribing) {
        this.subscribing = subscribing;
        notifyPropertyChanged(85);
    }

    /** Tells a screen reader the feed's name and whether its messages are subscribed. */
    public String getRSSChannelDescription() {
        return context.getString(isSubscribed() ? R.string.haf_descr_news_subscribed : R.string.haf_descr_news_not_subscribed,
                getName());
    }

    void subscriptionChanged() {
        notifyPropertyChanged(84);
        notifyPropertyChanged(67);
    }
}
