/*
 * Re-evaluates the save button whenever a monitor-flag checkbox toggles, scanning every box in the
 * shared vector; it is attached only when monitor flags are required.
 */
package de.talnolor.ui.notification.push;

import android.widget.Button;
import android.widget.CompoundButton;

import java.util.Vector;

final class MonitorFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final Button button;
    final Vector checkBoxes;

	MonitorFlagCheckedListener(Vector checkboxes, Button button)
	{
		checkBoxes = checkboxes;
		this.button = button;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b)
	{
		NotificationCheckboxes.updateButtonEnabled(checkBoxes, button);
	}
}
