/*
 * Feeds the favorites list with one row per stored favorite, showing its title and subtitle. The
 * vector is fetched once when the adapter is built, so callers replace the adapter to show changes
 * in the store.
 */
package de.talnolor.ticketing.favorites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

import java.util.Vector;

class FavoriteListAdapter extends BaseAdapter {
	final FavoriteListScreen owner;

	private Vector<FavoriteTicket> favorites;

	FavoriteListAdapter(FavoriteListScreen owner) {
		super();
		this.owner = owner;
		// Snapshot of the favorites. A null result makes getCount report 0, but getItem and
		// getView assume it is non-null.
		favorites = TicketFavorites.create(owner.appContext).getFavorites();
	}

	@Override
	public int getCount() {
		return favorites != null ? favorites.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return favorites.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id is not stable across store changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteTicket favorite = favorites.get(position);

		// A new row view is inflated on every call and convertView is never reused.
		View view = LayoutInflater.from(owner.appContext.getContext()).inflate(R.layout.haf_fasttrack_ticket_favorite_adapter_view, parent, false);

		TextView titleView = (TextView) view.findViewById(android.R.id.text1);
		// Each text view is filled only if the layout has it, so a layout without a subtitle still
		// works.
		if (titleView != null) {
			titleView.setText(favorite.getTitle());
		}
		TextView subtitleView = (TextView) view.findViewById(android.R.id.text2);
		if (subtitleView != null) {
			subtitleView.setText(favorite.getSubtitle());
		}

		return view;
	}

}
