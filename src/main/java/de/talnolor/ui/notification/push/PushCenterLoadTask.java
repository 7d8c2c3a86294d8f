/*
 * Shows the push centre as a two-page pager, a subscriptions page and a history page. Both are
 * built once, and both get the refresh listener of one PushCenterMain model. The model reports
 * back through this screen's showLoading and hideLoading. Hiding stops both spinners and reloads
 * both lists, so a pull on either page refreshes the two together.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenPushCenterMainBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.PushSubscription;
import de.talnolor.nav.Screen;
import de.talnolor.ui.notification.viewmodel.PushCenterMain;
import de.talnolor.ui.notification.viewmodel.PushCenterView;

/**
 * The push centre: the alarms and the message history as two pages. Pulling down on either page asks the
 * push server for the current state of every alarm and then shows both lists again.
 */
public class PushCenterLoadTask extends PushBaseScreen implements PushCenterView {

    private final PushCenterMain model;
    private final PushSubscriptionsScreen subscriptions;
    private final PushHistoryScreen history;

    public PushCenterLoadTask(AppContext app, Screen caller) {
        super(app, caller);
        setTitle(R.string.haf_pushsubs_cap);
        // The model gets this screen as its view, so the start and end of its load arrive in
        // showLoading and hideLoading.
        model = new PushCenterMain(app.getContext(), this);
        subscriptions = new PushSubscriptionsScreen(app, this, model.getOnRefreshListener());
        history = new PushHistoryScreen(app, this, model.getOnRefreshListener());
    }

    /** Opens the connection of the subscription {@code sid}, as a tap on its row would. */
    public void load(String sid, PushSubscription subscription, PushCenterLoadTask pushCenter) {
        subscriptions.showConnection(sid, subscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenPushCenterMainBinding binding = HafScreenPushCenterMainBinding.inflate(inflater, container, false);
        // The tab widgets from the layout stay hidden; the pager alone shows the pages.
        binding.tabs.setVisibility(View.GONE);
        binding.tabcontent.setVisibility(View.GONE);
        binding.tabpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the same two fragment instances every time: position 0 is subscriptions,
                // and any other position is history.
                return position == 0 ? subscriptions : history;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getContext().getString(position == 0 ? R.string.haf_pushsubs_cap : R.string.haf_text_push_messages);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        // Only the subscriptions page shows the spinner when a load starts.
        subscriptions.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        subscriptions.setRefreshing(false);
        history.setLoading(false);
        // Both lists are reloaded after the spinners stop, so each page shows the finished
        // refresh.
        subscriptions.refreshList();
        history.refreshList();
    }
}
