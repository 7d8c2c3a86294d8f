/*
 * View operations that a message list drives: loading state, a progress message with a cancel
 * listener, errors, and showing connection details or a journey. Unlike the lite variant, it also
 * has setLoading with a flag.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;

public interface MessageViewCallbacks {
    void hideLoading();
    void showConnectionDetails(PushSubscription pushSubscription, ConnectionRequest request);
    void showJourney(Connection connection,ConnectionGroups connectionGroups,SearchSession requestId);
    void showProgress(String message, DialogInterface.OnCancelListener listener);
    void setLoading(boolean loading);
    void showError(String message);
}
