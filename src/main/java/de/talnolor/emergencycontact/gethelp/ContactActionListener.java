/*
 * Handles the SMS and call actions for each contact on the help screen by opening the matching app
 * through AndroidUtils. An SMS is prefilled with the current help message. If no app can handle
 * the request, ActivityNotFoundException is caught and an error dialog says which kind of app is
 * missing.
 */
package de.talnolor.emergencycontact.gethelp;

import android.content.ActivityNotFoundException;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.AndroidUtils;

class ContactActionListener implements OnContactActionListener {
	final GetHelpActivity activity;

	ContactActionListener(GetHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSmsClick(String phoneNumber) {
		// Sends an empty body while the message LiveData has no value yet.
		String message = activity.viewModel.getMessage().getValue() != null ? activity.viewModel.getMessage().getValue().toString() : "";
		try {
			AndroidUtils.sendSmsTo(activity, message, phoneNumber);
		} catch (ActivityNotFoundException e) {
			showErrorDialog(R.string.haf_emergency_no_sms_app);
		}
	}

	@Override
	public void onCallClick(String phoneNumber) {
		try {
			AndroidUtils.dialNumber(activity, phoneNumber);
		} catch (ActivityNotFoundException e) {
			showErrorDialog(R.string.haf_emergency_no_phone_app);
		}
	}

	/**
	 * Error dialog shared by both actions: fixed title, the given message, and an OK button that
	 * only dismisses.
	 */
	private void showErrorDialog(@StringRes int messageResource) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.haf_emergency_not_possible)
				.setMessage(messageResource)
				.setPositiveButton(R.string.haf_ok, null)
				.show();
	}
}
