/*
 * Keeps one feed's channel as observable state for data binding and supplies its items to a cached
 * row adapter. update() fetches the feed on a worker thread and stores it. Then, on the main
 * thread, it carries read marks over to the fetched items before swapping the channel into the
 * adapter. The loading flag blocks a second update and is also read by isLoading and
 * isEmptyResult.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewNewsItemSummaryBinding;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssUpdater;
import de.talnolor.push.PushRegistry;
import de.talnolor.ui.news.cache.CachedViewAdapter;

/** The items of one news feed. {@link #update()} fetches the feed again and stores it. */
public class NewsFeed extends BaseObservable {

    private final Context context;
    /**
     * Replaced by the fetched channel after each successful update; adapter.setItem is kept in
     * step with it.
     */
    private RssChannel channel;
    private boolean loading;
    private final ItemAdapter adapter = new ItemAdapter();

    public NewsFeed(Context context, RssChannel channel) {
        this.context = context;
        this.channel = channel;
        adapter.setItem(channel);
    }

    public CachedViewAdapter<RssChannel> getNewsFeedAdapter() {
        return adapter;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEmptyResult() {
        // False while loading, so an empty feed only shows as empty once a load has finished.
        return !loading && channel.getItemCount() == 0;
    }

    /** Loads the feed in the background; the list shows the stored items until it is done. */
    public void update() {
        // A load already under way wins; the new call is dropped, not queued.
        if (loading) {
            return;
        }
        setLoading(true);
        // Created on the calling thread; the result is posted to the main looper so that adapter
        // and bindings change on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RssChannel updated = null;
                try {
                    updated = RssUpdater.update(context, channel, PushRegistry.createConnection(context));
                    // A null result means no new channel: nothing is saved and the current channel
                    // stays.
                    if (updated != null) {
                        new RssFeedStore(context).saveChannel(updated);
                    }
                } catch (Exception e) {
                    // the stored items stay on screen
                }
                final RssChannel result = updated;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // an entry read while the feed loaded stays read
                            for (int i = 0; i < result.getItemCount(); i++) {
                                RssItem item = result.getItem(i);
                                RssItem shown = RssFeedStore.find(channel, item);
                                if (shown != null && shown.isVisited() && !item.isVisited()) {
                                    item.setVisited();
                                    new RssFeedStore(context).saveItem(item);
                                }
                            }
                            // Swapped only after the loop, because the loop looks items up in the
                            // old channel.
                            channel = result;
                            adapter.setItem(result);
                        }
                        // Runs whether or not the fetch worked, so loading never stays set.
                        setLoading(false);
                    }
                });
            }
        }).start();
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(41);
        notifyPropertyChanged(25);
    }

    private final class ItemAdapter extends CachedViewAdapter<RssChannel> {
        @Override
        public int getCount() {
            // A missing channel gives an empty list.
            return item == null ? 0 : item.getItemCount();
        }

        @NonNull
        @Override
        protected View createView(int position) {
            // Inflated without a parent and bound at once by executePendingBindings, so the row is
            // complete when it is returned.
            HafViewNewsItemSummaryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.haf_view_news_item_summary, null, false);
            // A screen must have created Actions beforehand; otherwise getInstance returns null
            // and the row gets no handler.
            binding.setActions(Actions.getInstance());
            binding.setModel(new RssItemViewModel(context, item.getItem(position)));
            binding.executePendingBindings();
            return binding.getRoot();
        }
    }
}
