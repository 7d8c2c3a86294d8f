/*
 * Shows the favourites of FavoriteManager as a horizontally scrolling row of dial item views,
 * followed by one empty item for adding a place. The row is filled, and the edit callback the
 * items use is created, only when setAppContext runs, so it has to be called before any item is
 * tapped. setListener may come before or after it. A tap on a place goes to the listener together
 * with a tracking event. A tap on the empty item, or a long tap on a place, opens the editor.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import de.talnolor.app.AppContext;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.ui.takemethere.viewmodel.FavoriteEditListener;
import de.talnolor.ui.view.DialTakeMeThereItemView;

/**
 * A row of the favourite places and a last place to add one. A tap hands the place to the listener; a long tap (or
 * a tap on the empty place) opens the editor.
 */
public class TakeMeThereView extends HorizontalScrollView {

    /**
     * The scroll view's single direct child; all item views go into this row.
     */
    private final LinearLayout row;
    private TakeMeThereListener listener;
    private String trackingSource;
    private TakeMeThereEditCallback editCallback;

    public TakeMeThereView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    /** Where the row is shown, for the tracking of taps (e.g. "tripplanner"). */
    public void setListener(TakeMeThereListener listener, String trackingSource) {
        this.listener = listener;
        this.trackingSource = trackingSource;
    }

    public void setAppContext(AppContext appContext) {
        editCallback = new FavoriteEditListener(appContext);
        update();
    }

    /**
     * Rebuilds the row from scratch. With three favourites the row holds four views, and the last
     * one has a null item.
     */
    private void update() {
        row.removeAllViews();
        FavoriteManager favorites = FavoriteManager.getInstance();
        for (int i = 0; i < favorites.size(); i++) {
            row.addView(itemView(favorites.get(i)));
        }
        row.addView(itemView(null));
    }

    private View itemView(final TakeMeThereItem item) {
        DialTakeMeThereItemView view = new DialTakeMeThereItemView(getContext());
        view.setItem(item);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null item is the add slot. It opens the editor on a new empty place even
                // when no listener is set.
                if (item == null) {
                    editCallback.openLocationScreen(new TakeMeThereItem());
                } else if (listener != null) {
                    // Tracked only when a listener takes the tap. The source is the one given to
                    // setListener and may be null.
                    Tracker.trackEvent("takemethere-pressed", new TrackingEvent("source", trackingSource));
                    listener.onTakeMeThere(item);
                }
            }
        });
        // The add slot gets no long-press action.
        if (item != null) {
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    editCallback.openLocationScreen(item);
                    return true;
                }
            });
        }
        return view;
    }
}
