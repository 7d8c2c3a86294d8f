/*
 * Data-binding view model for the subscription screen. It holds six SubscriptionGroups: single,
 * interval, region and journey pushes, reminders and RSS channels. Each group pairs an item
 * factory with an action object that calls back into this list. Data comes from an
 * RssHistoryLoader, and update reloads it on a background thread guarded by updating before
 * property-id notifications make bound views reread. Longer operations (pause toggle, single
 * refresh, connection load) run through callback objects that drive the SubscriptionListView.
 * stopListenForUpdates removes the receiver that startListenForUpdates registered, so the two
 * calls belong in pairs.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.CompoundButton;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.notification.refresh.ConnectionLoader;
import de.talnolor.notification.refresh.PushSubscriptionTask;
import de.talnolor.notification.refresh.RefresherFactory;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushRegistry;
import de.talnolor.ui.notification.manager.RssHistoryLoader;

public class SubscriptionList extends BaseObservable {
	/**
	 * Package-visible so that the action, callback and task classes can drive the screen directly.
	 */
	SubscriptionListView view;
	SubscriptionGroup<PushSubscription> singlePushGroup;
	SubscriptionGroup<PushSubscription> journeyPushGroup;
	SubscriptionGroup<PushSubscription> intervalPushGroup;
	/**
	 * Source of all group data and of the paused flag. reloadPushGroups calls refreshAll on it
	 * before any group reads from it.
	 */
	RssHistoryLoader manager;
	/**
	 * Set by update and cleared by RefreshRunnable. While it is true, further update calls return
	 * without starting another thread.
	 */
	boolean updating;
	Context context;
	SubscriptionGroup<PushSubscription> regionPushGroup;
	private SubscriptionGroup<ReminderConfig> reminderGroup;
	SubscriptionGroup<RssChannel> rssPushGroup;
	private SwipeRefreshLayout.OnRefreshListener refreshListener;
	/**
	 * Non-null only between startListenForUpdates and stopListenForUpdates.
	 */
	private UpdateReceiver updateReceiver;

	public SubscriptionList(Context context, SubscriptionListView view, SwipeRefreshLayout.OnRefreshListener refreshListener) {
		this.context = context;
		this.view = view;
		this.refreshListener = refreshListener;
		manager = new RssHistoryLoader(context);
		// Interval, region and journey groups reuse SinglePushItemFactory, so the action object is
		// the only thing that differs among the four push groups.
		singlePushGroup = new SubscriptionGroup<>(context, new SinglePushItemFactory(this), new TripAlarmActions(this));
		intervalPushGroup = new SubscriptionGroup<>(context, new SinglePushItemFactory(this),
				new CommuterAlarmActions(this));
		regionPushGroup = new SubscriptionGroup<>(context, new SinglePushItemFactory(this), new RegionPushActions(this));
		journeyPushGroup = new SubscriptionGroup<>(context, new SinglePushItemFactory(this),
				new JourneyPushActions(this));
		reminderGroup = new SubscriptionGroup<>(context, new ReminderItemFactory(this), new ReminderActions(this));
		rssPushGroup = new SubscriptionGroup<>(context, new RssItemFactory(this), new RssActions(this));
	}

	public SubscriptionGroup getSinglePushGroup() {
		return singlePushGroup;
	}

	public SubscriptionGroup getIntervalPushGroup() {
		return intervalPushGroup;
	}

	public SubscriptionGroup getRegionPushGroup() {
		return regionPushGroup;
	}

	public SubscriptionGroup getJourneyPushGroup() {
		return journeyPushGroup;
	}

	public SubscriptionGroup getReminderGroup() {
		return reminderGroup;
	}

	public SubscriptionGroup getRssPushGroup() {
		return rssPushGroup;
	}

	public int[] getColorSchemeResources() {
		return new int[] { R.color.haf_accent };
	}

	public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
		return refreshListener;
	}

	/**
	 * True only when both the feature check and the swipe-refresh setting allow it.
	 */
	public boolean isSwipeRefreshEnabled() {
		AppSettings settings = AppSettings.getInstance();
		return settings.hasFeature(Integer.MAX_VALUE) && settings.isSwipeRefreshAllowed();
	}

	/**
	 * Starts at most one background reload at a time. Example: two quick swipes call update twice,
	 * the first sets updating and starts a thread, and the second sees updating true and returns.
	 * showProgress only turns the indicator on, and RefreshRunnable turns it off.
	 */
	public void update(boolean showProgress) {
		if (!updating) {
			updating = true;

			if (showProgress) {
				view.setRefreshing(true);
			}

			new Thread(new RefreshRunnable(this)).start();
		}
	}

	/**
	 * refreshAll must run before the four getters so that each group receives freshly loaded data.
	 */
	final void reloadPushGroups() {
		manager.refreshAll();
		singlePushGroup.setData(manager.getSinglePushItems());
		intervalPushGroup.setData(manager.getIntervalItems());
		regionPushGroup.setData(manager.getRegionItems());
		journeyPushGroup.setData(manager.getJourneyItems());
	}

	/**
	 * Does not call refreshAll itself. In RefreshRunnable it runs after reloadPushGroups, which
	 * has already refreshed the manager.
	 */
	final void reloadReminderGroup() {
		reminderGroup.setData(manager.getReminders());
	}

	final void reloadRssGroup() {
		rssPushGroup.setData(manager.getRssChannels());
	}

	// data binding property ids
	final void notifyAllChanged() {
		// These seven ids include the five that DeleteAboCallback re-notifies and the two that
		// deleteReminder sends. PauseAlarmCallback notifies ids 8 and 7 separately.
		notifyPropertyChanged(30);
		notifyPropertyChanged(76);
		notifyPropertyChanged(38);
		notifyPropertyChanged(69);
		notifyPropertyChanged(39);
		notifyPropertyChanged(70);
		notifyPropertyChanged(71);
	}

	public boolean isHideGlobalPause() {
		return AppSettings.getInstance().isGlobalPauseHidden();
	}

	/**
	 * True when at least one of the six group availability checks passes.
	 */
	public boolean isHideHint() {
		return isSinglePushAvailable() || isIntervalPushAvailable() || isJourneyPushAvailable() || isRegionPushAvailable()
				|| isRemindersAvailable() || isRssPushAvailable();
	}

	/**
	 * Each availability check combines a feature gate with visibility: the group shows if push
	 * items are always visible or if it holds at least one subscription. Example: feature on,
	 * always-visible off, zero single subscriptions gives false.
	 */
	public boolean isSinglePushAvailable() {
		return AppSettings.getInstance().hasFeature(1)
				&& (AppSettings.getInstance().isPushAlwaysVisible() || singlePushGroup.getSubscriptionCount() > 0);
	}

	public boolean isIntervalPushAvailable() {
		return AppSettings.getInstance().isIntervalPushEnabled()
				&& (AppSettings.getInstance().isPushAlwaysVisible() || intervalPushGroup.getSubscriptionCount() > 0);
	}

	public boolean isJourneyPushAvailable() {
		AppSettings settings = AppSettings.getInstance();
		// Journey and region groups also require isPushAvailable on top of their feature gate.
		return settings.isPushAvailable() && settings.hasFeature(4)
				&& (settings.isPushAlwaysVisible() || journeyPushGroup.getSubscriptionCount() > 0);
	}

	public boolean isRemindersAvailable() {
		return AppSettings.getInstance().isRemindersEnabled()
				&& (AppSettings.getInstance().isPushAlwaysVisible() || reminderGroup.getSubscriptionCount() > 0);
	}

	public boolean isRegionPushAvailable() {
		AppSettings settings = AppSettings.getInstance();
		return settings.isPushAvailable() && settings.hasFeature(8)
				&& (settings.isPushAlwaysVisible() || regionPushGroup.getSubscriptionCount() > 0);
	}

	public boolean isRssPushAvailable() {
		return AppSettings.getInstance().hasFeature(16)
				&& (AppSettings.getInstance().isPushAlwaysVisible() || rssPushGroup.getSubscriptionCount() > 0);
	}

	public int getAlarmStateText() {
		return manager.isPaused() ? R.string.haf_push_pause_alarms_pause : R.string.haf_push_pause_alarms_active;
	}

	public boolean isAlarmPaused() {
		return manager.isPaused();
	}

	/**
	 * Requests the opposite of the current paused state and gives the same value to
	 * PauseAlarmCallback, which stores it only after success. Example: paused false leads to
	 * subscribe(true, ...) and then setPaused(true) in onFinished.
	 */
	final void togglePause() {
		TalnolorConnection con = PushRegistry.createConnection(context);
		PushSubscriptionTask task = new PushSubscriptionTask(context, con);
		task.subscribe(!manager.isPaused(), new PauseAlarmCallback(this, con, !manager.isPaused()));
	}

	/**
	 * Returns a new listener on each call.
	 */
	public CompoundButton.OnCheckedChangeListener getPauseSwitchListener() {
		return new PauseSwitchListener(this);
	}

	/**
	 * The filter accepts both the local UI update action and the RSS sync result action.
	 * UpdateReceiver decides per intent whether to update one item or reload everything.
	 */
	public void startListenForUpdates() {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		updateReceiver = new UpdateReceiver(this);
		IntentFilter filter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI");
		filter.addAction("rsssyncservice_result_available");
		manager.registerReceiver(updateReceiver, filter);
	}

	public void stopListenForUpdates() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
		updateReceiver = null;
	}

	/**
	 * Sets the request to the subscription's next occurrence after now, then opens it with no
	 * subscription passed to the view.
	 */
	void openConnectionDetails(PushSubscription item) {
		ConnectionRequest con = item.getRequest();
		con.setDateTime(item.nextOccurrence(new DateTime()));
		view.openConnectionWithRequest(null, con);
	}

	/**
	 * Builds a refresher on a new connection and runs refreshOne for this id. DeleteAboCallback
	 * shows the loading dialog and reloads the list when it finishes.
	 */
	public void deletePushAbo(String sid) {
		TalnolorConnection con = PushRegistry.createConnection(context);
		RefresherFactory.create(context, con).refreshOne(sid, new DeleteAboCallback(this, con));
	}

	// subscription types: 1 journey, 2 single, 3 interval
	public void showConnection(String sid, PushSubscription item) {
		// Runs before the type branches, so the subscription is marked read even when its type
		// matches none of them.
		manager.markSubscriptionRead(item);

		if (item.getType() == 3) {
			ConnectionRequest con = item.getRequest();
			con.setDateTime(item.nextOccurrence(new DateTime()));
			view.openConnectionWithRequest(item, con);
		} else if (item.getType() == 2) {
			// Same loading path as ReminderActions.openConnection: cancellable message first, then
			// start, with ConnectionLoadCallback hiding the dialog and showing the result.
			ConnectionLoader loader = new ConnectionLoader(context, item);
			view.showLoadingMessage(context.getString(R.string.haf_push_load_connection),
					new CancelConnectionLoad(this, loader));
			loader.start(new ConnectionLoadCallback(this));
		} else if (item.getType() == 1) {
			view.openConnection(item);
		}
	}

	/**
	 * Collapses each push group and the reminder group unless it is the given one, and the RSS
	 * group is not touched. Passing null collapses all five.
	 */
	void resetGroupsExcept(SubscriptionGroup group) {
		if (singlePushGroup != group) {
			singlePushGroup.collapseAll();
		}

		if (intervalPushGroup != group) {
			intervalPushGroup.collapseAll();
		}

		if (regionPushGroup != group) {
			regionPushGroup.collapseAll();
		}

		if (journeyPushGroup != group) {
			journeyPushGroup.collapseAll();
		}

		if (reminderGroup != group) {
			reminderGroup.collapseAll();
		}
	}

	/**
	 * Deletes through the manager and rereads the reminders on the calling thread, then notifies
	 * two ids. No background update is started.
	 */
	public void deleteReminder(ReminderConfig item) {
		manager.deleteReminder(item);
		reminderGroup.setData(manager.getReminders());
		notifyPropertyChanged(70);
		notifyPropertyChanged(30);
	}

	/**
	 * Each call starts its own thread running RssAboUpdateTask for this id.
	 */
	void updateRssAbo(String sid) {
		new Thread(new RssAboUpdateTask(this, sid)).start();
	}
}
