/*
 * Opens a popup menu for a long-pressed favorite. The menu's click handler,
 * FavoriteMenuClickListener, gets both this listener and the pressed favorite, so a later delete
 * knows which favorite to remove.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;

class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoriteListScreen owner;

	FavoriteItemLongClickListener(FavoriteListScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// The favorite comes from the adapter's snapshot, so it matches the row the user sees.
		FavoriteTicket favorite = (FavoriteTicket) owner.favList.getAdapter().getItem(position);
		PopupMenu popupMenu = new PopupMenu(owner.appContext.getContext(), view);
		MenuInflater menuInflater = popupMenu.getMenuInflater();
		menuInflater.inflate(R.menu.haf_fasttrack_favorite_list_longclick, popupMenu.getMenu());
		// If the inflated menu has no visible items, no popup is shown.
		if (popupMenu.getMenu().hasVisibleItems()) {
			popupMenu.setOnMenuItemClickListener(new FavoriteMenuClickListener(this, favorite));
			popupMenu.show();
		}
		// Returning true consumes the long press even when no menu was shown, so the item click
		// listener does not also fire.
		return true;
	}

}
