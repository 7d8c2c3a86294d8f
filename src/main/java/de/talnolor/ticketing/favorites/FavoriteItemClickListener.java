/*
 * Opens a favorite when its list row is tapped. It fetches the favorite at the tapped position
 * from a fresh TicketFavorites, loads it in full, and shows it in a FavoriteView. Any failure,
 * such as the RuntimeException from loadFavorite, is shown as an error dialog whose back button
 * returns through ItemErrorRetryListener.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteListScreen owner;

	FavoriteItemClickListener(FavoriteListScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		try {
			// The position indexes the store's current favorites, not the adapter's copy, so both
			// must list the favorites in the same order.
			FavoriteTicket favorite = (FavoriteTicket) TicketFavorites.create(owner.appContext).getFavorites().get(position);
			// Passing true also reads the record-store data, which throws when that store cannot
			// be opened.
			favorite.loadFavorite(owner.appContext, true);
			owner.appContext.getActivity().showScreenWithMode(new FavoriteView(owner.appContext, favorite, owner), null, 7);
		} catch (Exception e) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.appContext.getActivity());
			builder.setMessage(e.getMessage())
					.setTitle(owner.appContext.getContext().getResources().getString(R.string.haf_error_caption))
					.setNegativeButton(R.string.haf_back, new ItemErrorRetryListener(this));
			builder.show();
		}
	}

}
