/*
 * Handles the back button of the delete-all error dialog by asking the activity to show the
 * favorites list screen again. The screen is reached through the owner chain DeleteAllConfirm,
 * FavoriteListActions, FavoriteListScreen.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class DeleteAllRetryListener implements DialogInterface.OnClickListener {
	final DeleteAllConfirm owner;

	DeleteAllRetryListener(DeleteAllConfirm owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.owner.appContext.getActivity().showScreenInStack(owner.owner.owner, null, null, 9);
	}
}
