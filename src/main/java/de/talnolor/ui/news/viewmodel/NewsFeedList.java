/*
 * Lists the stored news feeds for data binding. update() runs on a worker thread: it fetches each
 * feed named in the RSS_FEEDS setting and saves it in RssFeedStore. It then reads all stored
 * channels and posts them to the main thread, where the adapter gets the new list and loading
 * ends. The loading flag blocks overlapping updates and is read by isLoading and isEmptyResult.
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

import java.util.ArrayList;
import java.util.List;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewNewsFeedBinding;
import de.talnolor.app.AppSettings;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.data.rss.RssUpdater;
import de.talnolor.push.PushRegistry;
import de.talnolor.ui.news.cache.CachedViewAdapter;

/** The stored news feeds, one row each. */
public class NewsFeedList extends BaseObservable {

    private final Context context;
    private boolean loading;
    private final FeedAdapter adapter = new FeedAdapter();

    public NewsFeedList(Context context) {
        this.context = context;
        // Starts with an empty list, so getCount and isEmptyResult work before the first load.
        adapter.setItem(new ArrayList<RssChannel>());
    }

    public CachedViewAdapter<List<RssChannel>> getNewsFeedAdapter() {
        return adapter;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEmptyResult() {
        // Rows are counted through the adapter, so this is false while loading and true only after
        // a load produced no feeds.
        return !loading && adapter.getCount() == 0;
    }

    /**
     * Loads the feeds of the setting RSS_FEEDS (addresses separated by spaces) and lists the stored
     * feeds, in the background.
     */
    public void update() {
        if (loading) {
            return;
        }
        setLoading(true);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RssChannel> channels;
                RssFeedStore store = new RssFeedStore(context);
                // The setting is trimmed and split on any run of whitespace, e.g. "a  b\tc" gives
                // the three addresses a, b and c.
                for (String url : AppSettings.getInstance().getString("RSS_FEEDS", "").trim().split("\\s+")) {
                    // A feed seen before is updated from its stored copy; a new one starts as a
                    // channel whose filled fields all hold the address itself.
                    RssChannel stored = store.getChannel(url);
                    try {
                        // Fetch and save share one try, so a failed fetch saves nothing for that
                        // feed and the loop moves on to the next.
                        store.saveChannel(RssUpdater.update(context, stored != null ? stored
                                : new RssChannel(url, url, null, url, null), PushRegistry.createConnection(context)));
                    } catch (Exception e) {
                        // a feed that does not load stays as it was stored
                    }
                }
                try {
                    // The list shown comes from the store, not from the setting, so it holds
                    // whatever channels the store returns.
                    channels = new ArrayList<>(store.getChannels());
                } catch (Exception e) {
                    // If the store cannot be read, an empty list is used and the thread still
                    // finishes.
                    channels = new ArrayList<>();
                }
                final List<RssChannel> result = channels;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The new list goes in before loading ends, so isEmptyResult already sees
                        // the new count.
                        adapter.setItem(result);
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

    private final class FeedAdapter extends CachedViewAdapter<List<RssChannel>> {
        @Override
        public int getCount() {
            // With no list yet, there are zero rows.
            return item == null ? 0 : item.size();
        }

        @NonNull
        @Override
        protected View createView(int position) {
            HafViewNewsFeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.haf_view_news_feed, null, false);
            binding.setActions(Actions.getInstance());
            // Each row gets a new view model; the two-argument constructor builds a row, not a
            // header.
            binding.setModel(new RssChannelViewModel(context, item.get(position)));
            binding.executePendingBindings();
            return binding.getRoot();
        }
    }
}
