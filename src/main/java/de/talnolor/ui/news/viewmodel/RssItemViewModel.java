/*
 * Wraps an RssItem for data binding in a news row: title, text, a combined date and time string,
 * the visited flag, and an image that loads from the item's image address. When a download
 * succeeds, the listener keeps the drawable and calls notifyChange, so every binding reads its
 * value again.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

/** One news item as a row: title, publication date, image and whether it was read. */
public class RssItemViewModel extends BaseObservable {

    private final Context context;
    private final RssItem item;
    /**
     * Null until a download succeeds; after that, getImage returns it.
     */
    private Drawable image;

    public RssItemViewModel(Context context, RssItem item) {
        this.context = context;
        this.item = item;
    }

    public RssItem getItem() {
        return item;
    }

    public CharSequence getTitle() {
        return item.getTitle();
    }

    public String getDescription() {
        return item.getDescription();
    }

    /** Date and time of publication, e.g. "12.03.2024, 08:15". */
    public CharSequence getCombinedPublishText() {
        // Items without a publication date show no date line.
        if (item.getPubDate() == null) {
            return null;
        }
        // Date and time are formatted separately and joined by a comma and a space, e.g. date D
        // and time T give "D, T".
        return DisplayFormatter.formatDateStyled(context, item.getPubDate(), true, TimeFormatStyle.NORMAL)
                + ", " + DisplayFormatter.formatTimeNoSeconds(context, item.getPubDate());
    }

    public boolean getVisited() {
        return item.isVisited();
    }

    public Drawable getImage() {
        return image;
    }

    public String getImageUrl() {
        return item.getImageUrl();
    }

    public DownloadCompleteListener getDownloadCompleteListener() {
        return new DownloadCompleteListener() {
            @Override
            public void onDownloadComplete(OnlineImageView view, boolean success) {
                // A failed download leaves the image null, so the row keeps loading from the
                // address.
                if (success) {
                    image = view.getDrawable();
                    // notifyChange refreshes every bound property, not just the image.
                    notifyChange();
                }
            }
        };
    }
}
