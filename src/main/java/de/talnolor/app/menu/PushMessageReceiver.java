package de.talnolor.app.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Refreshes the drawer's push badge when a broadcast arrives.
 */
class PushMessageReceiver extends BroadcastReceiver {

	final TalnolorDrawerProvider provider;
	
	PushMessageReceiver(TalnolorDrawerProvider provider) {
		this.provider = provider;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		// This method may be executed from the background thread, so the UI update needs to be scheduled to the UI thread.
		if (provider.textPushMessages != null)
			new Handler(Looper.getMainLooper()).post(new NavigateListener(this, context));
	}
}
