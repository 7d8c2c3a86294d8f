/*
 * Tracks the subscribe request that SubscriptionList.togglePause sends. The requested paused state
 * is kept in enabled and is written to the manager only in onFinished, so an error or a cancel
 * leaves the stored flag unchanged. Both error and success re-notify property ids 8 and 7 so that
 * bound views reread the state.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.notification.refresh.RefreshCallback;
import de.talnolor.push.TalnolorConnection;

class PauseAlarmCallback implements DialogInterface.OnCancelListener, RefreshCallback {
	final SubscriptionList list;
	private final boolean enabled;
	private final TalnolorConnection connection;

	PauseAlarmCallback(SubscriptionList list, TalnolorConnection connection, boolean enabled) {
		this.list = list;
		this.enabled = enabled;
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
		list.notifyPropertyChanged(8);
		list.notifyPropertyChanged(7);
	}

	@Override
	public void onFinished() {
		list.view.hideLoading();
		list.manager.setPaused(enabled);
		list.notifyPropertyChanged(8);
		list.notifyPropertyChanged(7);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (connection != null) {
			connection.cancel();
		}

		list.view.hideLoading();
	}
}
