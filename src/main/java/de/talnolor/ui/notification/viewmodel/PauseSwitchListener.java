/*
 * Switch listener that calls togglePause only when the new checked state differs from the stored
 * paused flag. As a result, binding the switch to the current state sends no request.
 */
package de.talnolor.ui.notification.viewmodel;

import android.widget.CompoundButton;

class PauseSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SubscriptionList list;

	PauseSwitchListener(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked != list.manager.isPaused()) {
			list.togglePause();
		}
	}
}
