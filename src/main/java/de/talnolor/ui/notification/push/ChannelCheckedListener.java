/*
 * Re-evaluates the save button whenever a channel checkbox toggles, rescanning the shared vector
 * so the button stays enabled only while at least one box is checked.
 */
package de.talnolor.ui.notification.push;

import android.widget.Button;
import android.widget.CompoundButton;

import java.util.Vector;

final class ChannelCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final Button button;
    /**
     * The same vector the fragment fills, so boxes added after this listener was created are
     * scanned too.
     */
    final Vector checkBoxes;

	ChannelCheckedListener(Vector checkboxes, Button saveButton)
	{
		checkBoxes = checkboxes;
		button = saveButton;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b)
	{
		NotificationCheckboxes.updateButtonEnabled(checkBoxes, button);
	}
}
