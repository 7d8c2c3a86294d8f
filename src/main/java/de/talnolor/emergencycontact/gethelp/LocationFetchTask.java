/*
 * Runs on the view model's executor. It builds the help message from the location and device
 * level, then posts the message and fetchDone true; postValue passes both to the main thread.
 */
package de.talnolor.emergencycontact.gethelp;

import de.talnolor.location.CurrentLocation;

class LocationFetchTask implements Runnable {
	final GetHelpViewModel viewModel;
	final CurrentLocation location;

	LocationFetchTask(GetHelpViewModel viewModel, CurrentLocation currentLocation) {
		this.viewModel = viewModel;
		this.location = currentLocation;
	}

	@Override
	public void run() {
		// A negative level makes the formatter leave the level out of the message.
		CharSequence message = viewModel.messageFormatter.formatMessage(location, viewModel.deviceStatus.getLevel());
		viewModel.messageText.postValue(message);
		viewModel.fetchDone.postValue(true);
	}
}
