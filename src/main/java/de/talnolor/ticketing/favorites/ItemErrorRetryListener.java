/*
 * Handles the back button of the error dialog shown when a favorite fails to open, by re-showing
 * the favorites list screen that owns the item click listener.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class ItemErrorRetryListener implements DialogInterface.OnClickListener {
	final FavoriteItemClickListener owner;

	ItemErrorRetryListener(FavoriteItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.appContext.getActivity().showScreenInStack(owner.owner, null, null, 9);
	}
}
