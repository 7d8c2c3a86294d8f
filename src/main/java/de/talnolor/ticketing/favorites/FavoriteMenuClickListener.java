/*
 * Handles the long-press popup menu for one favorite. Only the delete item is handled: it opens a
 * ConfirmDialog whose answer goes to DeleteFavoriteConfirm, which reads the favorite kept here.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.dialog.ConfirmDialog;

class FavoriteMenuClickListener implements PopupMenu.OnMenuItemClickListener {
	final FavoriteItemLongClickListener owner;
	final FavoriteTicket favorite;

	FavoriteMenuClickListener(FavoriteItemLongClickListener owner, FavoriteTicket favorite) {
		this.owner = owner;
		this.favorite = favorite;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.fasttrack_button_delete_favorite) {
			DeleteFavoriteConfirm pac = new DeleteFavoriteConfirm(this);
			ConfirmDialog pd = new ConfirmDialog(owner.owner.appContext.getContext(),
					pac, owner.owner.appContext.getContext().getResources().getString(R.string.haf_ticketlang_fav_ask_del), 0);
			pd.show();
			handled = true;
		}
		// Items other than delete return false, leaving them to any other handler.
		return handled;
	}

}
