/*
 * Push-centre page that lists the user's push subscriptions, reminders and news channels through a
 * SubscriptionList view model bound to the layout. When the page becomes visible it shows or hides
 * each group view based on the list's availability flags and reloads the list. It listens for
 * updates only between onScreenShown and onScreenHidden. Each SubscriptionListView callback from
 * the list is turned into a task posted to the handler, or into a direct screen switch, that opens
 * a confirm dialog, a detail or edit screen, or changes the swipe-refresh spinner. Delete
 * listeners and done tasks reach back into subscriptionList and refreshList.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenSubscriptionsBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.nav.Screen;
import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.news.screen.NewsDetailScreen;
import de.talnolor.ui.news.screen.NewsOverviewScreen;
import de.talnolor.ui.notification.viewmodel.SubscriptionList;
import de.talnolor.ui.notification.viewmodel.SubscriptionListView;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.utils.ViewUtils;

public class PushSubscriptionsScreen extends PushBaseScreen implements SubscriptionListView {
    /**
     * Set in onCreateView and read by SetRefreshingTask, so setRefreshing needs the view to exist
     * first.
     */
    HafScreenSubscriptionsBinding binding;
    /**
     * Package-visible so the delete listeners can call its delete and update methods directly.
     */
    SubscriptionList subscriptionList;
    /**
     * These group views are looked up once in onCreateView and stay null until then;
     * updateVisibility uses them.
     */
    private View noSubscriptionsHint;
    private View singlePushGroup;
    private View intervalPushGroup;
    private View reminderGroup;
    private View regionPushGroup;
    private View journeyPushGroup;
    private View rssPushGroup;
    private View rootView;

    void refreshList() {
        // Called by the done tasks after an edit screen finishes; it passes false, where becoming
        // visible passes true.
        this.subscriptionList.update(false);
    }

    void showConnection(String pushId, PushSubscription abo) {
        // Delegates to the view model with the push id and subscription unchanged.
        this.subscriptionList.showConnection(pushId, abo);
    }

    public PushSubscriptionsScreen(AppContext app, Screen caller, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        super(app, caller);
        // The view model gets this screen as its SubscriptionListView, which is how its callbacks
        // below are reached.
        this.subscriptionList = new SubscriptionList(getContext(), this, refreshListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the group views are looked up only once; later calls reuse the
        // cached root.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.haf_screen_subscriptions, container, false);
            this.binding = HafScreenSubscriptionsBinding.bind(this.rootView);
            this.binding.setModel(this.subscriptionList);
            this.noSubscriptionsHint = this.rootView.findViewById(R.id.push_text_no_subscriptions);
            this.singlePushGroup = this.rootView.findViewById(R.id.push_group_single_push);
            this.intervalPushGroup = this.rootView.findViewById(R.id.push_group_interval_push);
            this.reminderGroup = this.rootView.findViewById(R.id.push_group_reminder);
            this.regionPushGroup = this.rootView.findViewById(R.id.push_group_region_push);
            this.journeyPushGroup = this.rootView.findViewById(R.id.push_group_journey_push);
            this.rssPushGroup = this.rootView.findViewById(R.id.push_group_rss_push);
            // The global pause switch is shown only when the list does not ask to hide it, and
            // this is decided once when the view is built.
            ViewUtils.setVisible(this.rootView.findViewById(R.id.push_global_pause_switch), !this.subscriptionList.isHideGlobalPause());
        }
        return this.rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility runs before update, so the groups reflect the list's flags as they are when
        // the page appears, not after the reload finishes.
        if (isVisibleToUser) {
            Tracker.trackScreen(getActivity(), "pushcenter-main");
            updateVisibility();
            this.subscriptionList.update(true);
        }
    }

    /**
     * Each group is shown only when the list reports that kind as available; the hint is shown
     * unless the list asks to hide it.
     */
    private void updateVisibility() {
        ViewUtils.setVisible(this.noSubscriptionsHint, !this.subscriptionList.isHideHint());
        ViewUtils.setVisible(this.singlePushGroup, this.subscriptionList.isSinglePushAvailable());
        ViewUtils.setVisible(this.intervalPushGroup, this.subscriptionList.isIntervalPushAvailable());
        ViewUtils.setVisible(this.reminderGroup, this.subscriptionList.isRemindersAvailable());
        ViewUtils.setVisible(this.regionPushGroup, this.subscriptionList.isRegionPushAvailable());
        ViewUtils.setVisible(this.journeyPushGroup, this.subscriptionList.isJourneyPushAvailable());
        ViewUtils.setVisible(this.rssPushGroup, this.subscriptionList.isRssPushAvailable());
    }

    @Override
    public void onScreenShown() {
        super.onScreenShown();
        // Paired with stopListenForUpdates in onScreenHidden, so the list hears updates only while
        // the screen is shown.
        this.subscriptionList.startListenForUpdates();
    }

    @Override
    public void onScreenHidden() {
        super.onScreenHidden();
        this.subscriptionList.stopListenForUpdates();
    }

    @Override
    public void openAddDialog() {
        // Stacks a ConnectionContext with no caller under the "connection" tag; it is not posted
        // to the handler.
        this.app.getActivity().showScreenInStack(new ConnectionContext(this.app), null, "connection", 12);
    }

    @Override
    public void confirmPushDelete(String title, PushSubscription abo) {
        // Each confirm callback posts a task that builds and shows the dialog on the handler's
        // thread.
        this.handler.post(new ConfirmSubscriptionDeleteTask(this, title, abo));
    }

    @Override
    public void confirmRssDelete(String title, RssChannel rss) {
        this.handler.post(new ConfirmRssDeleteTask(this, title, rss));
    }

    @Override
    public void confirmReminderDelete(String title, ReminderConfig reminder) {
        this.handler.post(new ConfirmReminderDeleteTask(this, title, reminder));
    }

    @Override
    public void openRssItem(RssChannel rss) {
        // Shows the news detail directly, with no caller passed to showScreenWithMode.
        this.app.getActivity().showScreenWithMode(new NewsDetailScreen(this.app, this.caller, rss), null, 7);
    }

    @Override
    public void openAddRssDialog() {
        // Stacks the news overview with no caller under the "news" tag.
        this.app.getActivity().showScreenInStack(new NewsOverviewScreen(this.app), null, "news", 12);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The task skips turning the spinner on when it already spins, but always turns it off.
        this.handler.post(new SetRefreshingTask(this, refreshing));
    }

    @Override
    public void openConnection(PushSubscription subscription) {
        // Opens a connection overview for the subscription's connection.
        this.handler.post(new OpenSinglePushTask(this, subscription));
    }

    @Override
    public void openConnectionWithRequest(PushSubscription subscription, ConnectionRequest request) {
        this.handler.post(new OpenJourneyPushTask(this, subscription, request));
    }

    @Override
    public void showConnectionResult(Connection connection, ConnectionGroups connectionGroups, SearchSession searchSession) {
        this.handler.post(new OpenConnectionPushTask(this, connection, connectionGroups, searchSession));
    }

    @Override
    public void openPushItem(PushSubscription subscription) {
        // Opens PushSubscribeFragment for the subscription, which calls refreshList through its
        // done task.
        this.handler.post(new RoutePushDeleteTask(this, subscription));
    }

    @Override
    public void editPushSettings(PushSubscription subscription) {
        // Opens ReminderTask for the subscription.
        this.handler.post(new OpenRoutePushTask(this, subscription));
    }

    @Override
    public void openReminder(ReminderConfig reminder) {
        // Opens PushSettingsScreen for the reminder.
        this.handler.post(new OpenPushNotificationTask(this, reminder));
    }

    @Override
    public void showError(String pushId) {
        // Opens PushFilterTask for the push id.
        this.handler.post(new PushFilterOpenTask(this, pushId));
    }

    @Override
    public void openIntervalPush(PushSubscription subscription) {
        // Opens PushSubscribeFragment for the subscription, which calls refreshList through its
        // done task.
        this.handler.post(new SinglePushDeleteTask(this, subscription));
    }

    @Override
    public void openCommuterAlarm(PushSubscription subscription) {
        // Opens IntervalPushTask for the subscription, which calls refreshList through its done
        // task.
        this.handler.post(new IntervalPushOpenTask(this, subscription));
    }
}
