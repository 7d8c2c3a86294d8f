/*
 * Dialog cancel listener that stops the given ConnectionLoader when the user dismisses the loading
 * dialog it was attached to.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;
import android.databinding.BaseObservable;

import de.talnolor.notification.refresh.ConnectionLoader;

class CancelConnectionLoad implements DialogInterface.OnCancelListener {
	final BaseObservable list;
	private final ConnectionLoader loader;

	CancelConnectionLoad(BaseObservable list, ConnectionLoader loader) {
		this.list = list;
		this.loader = loader;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		loader.cancel();
	}
}
