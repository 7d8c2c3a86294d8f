/*
 * Lists the news feeds by binding a NewsFeedList model to its layout. The feeds are read again
 * each time the screen is shown and on pull-to-refresh. The constructor creates the shared Actions
 * instance that the feed rows use for their clicks.
 */
package de.talnolor.ui.news.screen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenNewsFeedListBinding;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.NewsFeedList;

/** The news feeds; a feed opens its items. Pulling down reads the feeds again. */
public class NewsOverviewScreen extends Screen {

    private final NewsFeedList model;

    public NewsOverviewScreen(AppContext app) {
        super(app);
        // Must run before any rows are built, because FeedAdapter reads Actions.getInstance() for
        // each row.
        Actions.createInstance(app);
        model = new NewsFeedList(app.getContext());
        setTitle(R.string.haf_push_group_rss);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final HafScreenNewsFeedListBinding binding = HafScreenNewsFeedListBinding.inflate(inflater, container, false);
        binding.setModel(model);
        binding.swipeRefreshNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the load itself runs in the background inside
                // update.
                binding.swipeRefreshNews.setRefreshing(false);
                model.update();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onShow() {
        super.onShow();
        // update returns at once while a load is still running, so showing the screen again does
        // not start a second load.
        model.update();
    }
}
