/*
 * Handles the back button of the single-delete error dialog by re-showing the favorites list
 * screen. The screen is found through the owner chain DeleteFavoriteConfirm,
 * FavoriteMenuClickListener, FavoriteItemLongClickListener, FavoriteListScreen.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class DeleteFavoriteRetryListener implements DialogInterface.OnClickListener {
	final DeleteFavoriteConfirm owner;

	DeleteFavoriteRetryListener(DeleteFavoriteConfirm owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.owner.owner.appContext.getActivity().showScreenInStack(owner.owner.owner.owner, null, null, 9);
	}
}
