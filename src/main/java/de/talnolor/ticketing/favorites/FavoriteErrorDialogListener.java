/*
 * Handles the back button of the error dialog shown when deleting a favorite fails, putting the
 * same favorite screen back on view.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class FavoriteErrorDialogListener implements DialogInterface.OnClickListener {
    final FavoriteView page;

    FavoriteErrorDialogListener(FavoriteView favoriteView) {
        this.page = favoriteView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.page.appContext.getActivity().showScreenInStack(this.page, null, null, 9);
    }
}
