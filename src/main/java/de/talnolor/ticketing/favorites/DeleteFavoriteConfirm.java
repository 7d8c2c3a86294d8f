/*
 * Handles the answer to the single-favorite delete confirmation. On a positive answer it removes
 * the favorite that was long-pressed, by name, and rebuilds the list adapter so the list re-reads
 * the store. Unlike DeleteAllConfirm, the try also covers the answer check, and a failure shows an
 * error dialog backed by DeleteFavoriteRetryListener.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.main.MenuActionListener;

class DeleteFavoriteConfirm implements MenuActionListener {
	final FavoriteMenuClickListener owner;

	DeleteFavoriteConfirm(FavoriteMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onQuitResult(boolean okay, int n) {
		try {
			// A negative answer or a missing favorite does nothing. The favorite was captured when
			// the popup menu opened, not re-read here.
			if (okay && owner.favorite != null) {
				TicketFavorites.create(owner.owner.owner.appContext).removeFavorite(owner.favorite.getName());
				owner.owner.owner.favList.setAdapter(new FavoriteListAdapter(owner.owner.owner));
			}
		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.owner.appContext.getActivity());
			builder.setMessage(e.getMessage())
					.setTitle(owner.owner.owner.appContext.getContext().getResources().getString(R.string.haf_error_caption))
					.setNegativeButton(R.string.haf_back, new DeleteFavoriteRetryListener(this));
			builder.show();
		}
	}

}
