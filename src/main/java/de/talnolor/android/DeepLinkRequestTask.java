/*
 * Runs on a background thread to rebuild a connection for a deep link, using the request and the
 * loading state it was given. If ConnectionReconstructor returns null, the loading dialog is
 * dismissed and a failure toast follows. Otherwise a ConnectionLoadRunnable carrying the result is
 * posted to the UI thread. The loadingState is the same object the loading dialog's cancel
 * listener holds.
 */
package de.talnolor.android;

import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.push.ConnectionReconstructor;
import de.talnolor.push.TalnolorConnection;

final class DeepLinkRequestTask
        implements Runnable {
    final AppContext context;
    final ConnectionRequest request;
    final TalnolorConnection loadingState;

    DeepLinkRequestTask(AppContext appContext, ConnectionRequest request, TalnolorConnection loadingState) {
        this.context = appContext;
        this.request = request;
        this.loadingState = loadingState;
    }

    public void run() {
        Connection conn =
                ConnectionReconstructor.
                        reconstruct
                                (context.getContext(),
                                        this.request,
                                        loadingState,
                                        new RequestResultListener(context));
        if (conn == null) {
            InterAppLinkParser.dismissLoadingDialog(context);
        } else {
            context.getActivity().runOnUiThread(new ConnectionLoadRunnable(this, conn));
        }
    }
}
