package de.talnolor.ui.news.screen;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenNewsFeedBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.nav.Screen;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.NewsFeed;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;

/** One news feed: its header with the subscribe button and its items. */
public class NewsDetailScreen extends Screen {

    private final NewsFeed model;
    /** The view shown last. */
    private HafScreenNewsFeedBinding binding;

    public NewsDetailScreen(AppContext app, Screen caller, RssChannel channel) {
        super(app);
        Actions.createInstance(app);
        model = new NewsFeed(app.getContext(), channel);
        setTitle(channel.getName());
        // the head shows the feed as fetched since, so its bell switches the feed that is kept and fetched again
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (binding != null && binding.getChannel().getChannel() != model.getNewsFeedAdapter().getItem()) {
                    binding.setChannel(new RssChannelViewModel(appContext.getContext(), model.getNewsFeedAdapter().getItem(), true));
                }
            }
        });
    }

    /** Fetches the feed's current items. */
    public void show() {
        model.update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final HafScreenNewsFeedBinding binding = HafScreenNewsFeedBinding.inflate(inflater, container, false);
        this.binding = binding;
        // the rows are built again, so an entry read meanwhile shows as read
        model.getNewsFeedAdapter().resetViews();
        binding.setActions(Actions.getInstance());
        binding.setModel(model);
        binding.setChannel(new RssChannelViewModel(appContext.getContext(), model.getNewsFeedAdapter().getItem(), true));
        binding.swipeRefreshNewsItems.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefreshNewsItems.setRefreshing(false);
                model.update();
            }
        });
        return binding.getRoot();
    }
}
