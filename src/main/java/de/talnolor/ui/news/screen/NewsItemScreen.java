/*
 * Shows a single news item by binding the RssItem to the news item layout; the screen title is the
 * item's title.
 */
package de.talnolor.ui.news.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenNewsItemBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.rss.RssItem;
import de.talnolor.nav.Screen;

/** One news item: title, text and link. */
public class NewsItemScreen extends Screen {

    /**
     * Set once in the constructor and bound again each time the view is created.
     */
    private final RssItem item;

    public NewsItemScreen(AppContext app, RssItem item) {
        super(app);
        this.item = item;
        setTitle(item.getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenNewsItemBinding binding = HafScreenNewsItemBinding.inflate(inflater, container, false);
        // The layout reads title, text and link from the item itself, not from a view model.
        binding.setModel(item);
        return binding.getRoot();
    }
}
