/*
 * Handles the answer to the delete-all confirmation. On a positive answer it asks TicketFavorites
 * to clear the favorites and gives the list a new adapter. Any exception instead shows an error
 * dialog whose back button re-shows the list screen through DeleteAllRetryListener.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.main.MenuActionListener;

class DeleteAllConfirm implements MenuActionListener {
	final FavoriteListActions owner;

	DeleteAllConfirm(FavoriteListActions owner) {
		this.owner = owner;
	}

	@Override
	public void onQuitResult(boolean okay, int n) {
		if (okay) {
			try {
				TicketFavorites.create(owner.owner.appContext).clearFavorites();
				// FavoriteListAdapter reads the favorites vector only in its constructor, so a new
				// adapter is how the list picks up the cleared store.
				owner.owner.favList.setAdapter(new FavoriteListAdapter(owner.owner));
			} catch (Exception e) {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.appContext.getActivity());
				builder.setMessage(e.getMessage())
						.setTitle(owner.owner.appContext.getContext().getResources().getString(R.string.haf_error_caption))
						.setNegativeButton(R.string.haf_back, new DeleteAllRetryListener(this));
				builder.show();
			}
		}
	}

}
