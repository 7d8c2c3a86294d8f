/*
 * View operations for loading, progress, errors, connection details and a journey. They match
 * MessageViewCallbacks except that there is no setLoading method.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;

public interface MessageViewCallbacksLite {

    void hideLoading();

    void showConnectionDetails(PushSubscription pushSubscription, ConnectionRequest request);

    void showJourney(Connection connection, ConnectionGroups connectionGroups, SearchSession searchSession);

    /**
     * The listener passed with the progress message is notified if the user cancels the progress
     * display.
     */
    void showProgress(String message, DialogInterface.OnCancelListener listener);

    void showError(String message);
}
