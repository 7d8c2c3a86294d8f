/*
 * Starts refreshes of all push subscriptions for the push center screen. It exposes a refresh
 * listener bound to this instance and passes the results to PushCenterCallbacks built on it.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.notification.refresh.RefresherFactory;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushRegistry;

@KeepViewModel
public class PushCenterMain {
    PushCenterView view;
    private Context context;
    private PushCenterRefreshListener refreshListener;
    private TalnolorConnection connection;

    public PushCenterMain(Context context, PushCenterView view) {
        this.context = context;
        this.view = view;
        this.refreshListener = new PushCenterRefreshListener(this);
    }

    public void refresh() {
        // Cancelling the previous connection first means only the newest refresh keeps a live
        // connection.
        if (connection != null) {
            connection.cancel();
        }
        connection = PushRegistry.createConnection(context);
        RefresherFactory.create(context, connection).refreshAll(new PushCenterCallbacks(this));
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }
}
