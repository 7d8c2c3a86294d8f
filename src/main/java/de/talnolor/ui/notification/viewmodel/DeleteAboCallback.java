/*
 * Tracks the single-id refresh started by SubscriptionList.deletePushAbo and shows a loading
 * dialog that uses this object as its cancel listener. On success the list reloads without turning
 * on the refresh indicator. On error the message is shown and five bound property ids are
 * re-notified. Cancelling stops the connection when one exists and hides the dialog.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.notification.refresh.RefreshCallback;
import de.talnolor.push.TalnolorConnection;

class DeleteAboCallback implements DialogInterface.OnCancelListener, RefreshCallback {
	final SubscriptionList list;
	private final TalnolorConnection connection;

	DeleteAboCallback(SubscriptionList list, TalnolorConnection connection) {
		this.list = list;
		this.connection = connection;
	}

	@Override
	public void onStart() {
		list.view.showLoading(this);
	}

	@Override
	public void onError(String error) {
		list.view.hideLoading();
		list.view.showMessage(error);
		list.notifyPropertyChanged(76);
		list.notifyPropertyChanged(38);
		list.notifyPropertyChanged(69);
		list.notifyPropertyChanged(39);
		list.notifyPropertyChanged(30);
	}

	@Override
	public void onFinished() {
		list.view.hideLoading();
		list.update(false);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (connection != null) {
			connection.cancel();
		}

		list.view.hideLoading();
	}
}
