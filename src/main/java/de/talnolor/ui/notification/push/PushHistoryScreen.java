/*
 * Push-centre page that lists received push messages through a GlobalMessageList view model bound
 * to the layout. The list reloads whenever the page becomes visible to the user and listens for
 * updates while the screen is shown. When the page is hidden, messages are marked read, but only
 * if it had been visible since the last time. Clicks and loading-state changes coming from the
 * list are posted to the handler as small tasks that open detail screens or toggle the
 * swipe-refresh spinner.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenGlobalMessagesBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.nav.Screen;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.notification.viewmodel.GlobalMessageList;

public class PushHistoryScreen extends PushBaseScreen implements de.talnolor.ui.notification.viewmodel.MessageViewCallbacks {
    /**
     * Set in onCreateView; the refreshing tasks read swipeRefresh from it, so setLoading must not
     * run before the view exists.
     */
    HafScreenGlobalMessagesBinding binding;
    private View rootView;
    /**
     * Built in the constructor with the refresh listener, so it exists before any view or
     * visibility call.
     */
    private GlobalMessageList messageList;
    /**
     * True from the time the page is shown to the user until messages are marked read; it stops
     * the same visible period from marking messages read twice.
     */
    private boolean userVisible = false;

    public void refreshList() {
        // Passes false to update, where setUserVisibleHint passes true.
        this.messageList.update(false);
    }

    public PushHistoryScreen(AppContext app, Screen caller, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        super(app, caller);
        setTitle(getContext().getResources().getString(R.string.haf_text_push_messages));
        this.messageList = new GlobalMessageList(this.app.getContext(), this, refreshListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later calls return the same view and binding instead of
        // inflating again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.haf_screen_global_messages, container, false);
            this.binding = HafScreenGlobalMessagesBinding.bind(this.rootView);
            this.binding.setModel(this.messageList);
        }
        return this.rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Tracker.trackScreen(getActivity(), "pushcenter-history");
            this.userVisible = true;
            this.messageList.update(true);
            return;
        }
        markMessagesRead();
    }

    private void markMessagesRead() {
        // Both a visibility loss and onScreenHidden can reach here; the flag lets only the first
        // of them call markAllMessagesRead.
        if (this.userVisible) {
            this.userVisible = false;
            this.messageList.markAllMessagesRead();
        }
    }

    @Override
    public void onScreenShown() {
        super.onScreenShown();
        // Paired with stopListenForUpdates in onScreenHidden, so updates arrive only between show
        // and hide.
        this.messageList.startListenForUpdates();
    }

    @Override
    public void onScreenHidden() {
        super.onScreenHidden();
        this.messageList.stopListenForUpdates();
        // Also marks messages read here, for the case where the screen is hidden while the page is
        // still visible.
        markMessagesRead();
    }

    @Override
    public void setLoading(boolean loading) {
        // Posted to the handler so the spinner is changed from the handler's thread; the task
        // reads binding at run time.
        this.handler.post(new SetRefreshingHistoryTask(this, loading));
    }

    @Override
    public void showConnectionDetails(PushSubscription connection, ConnectionRequest connectionRequest) {
        this.handler.post(new OpenJourneyPushHistoryTask(this, connection, connectionRequest));
    }

    @Override
    public void showJourney(Connection journey, ConnectionGroups connectionGroups, SearchSession searchSession) {
        this.handler.post(new OpenConnectionPushHistoryTask(this, journey, connectionGroups, searchSession));
    }
}
