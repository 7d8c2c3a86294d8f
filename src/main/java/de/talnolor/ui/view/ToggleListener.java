/*
 * Saves each checked change of the toggle in the CheckedState singleton, then refreshes the
 * button's target.
 */
package de.talnolor.ui.view;

import android.widget.CompoundButton;

import de.talnolor.utils.CheckedState;

/**
 * Listen for changes on the toggle button
 */
class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	final ComplexToggleButton toggleView;

	ToggleListener(ComplexToggleButton toggleView) {
		this.toggleView = toggleView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// save new state
		CheckedState.getInstance().setChecked(isChecked);
		// The refresh runs after the state is saved, so it sees the new value.
		toggleView.target.refresh();
	}

}
