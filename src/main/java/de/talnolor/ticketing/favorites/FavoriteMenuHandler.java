/*
 * Adds a back button, a buy button and a delete button to a favorite screen and reacts to their
 * clicks. Back returns to the screen the favorite was opened from. Delete asks for confirmation,
 * and the answer arrives at the screen's onQuitResult with id 1. Buy runs the same purchase as the
 * layout's buy button and shows any failure in an error dialog.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ui.dialog.ConfirmDialog;
import de.talnolor.utils.ScreenEventListener;

class FavoriteMenuHandler extends ScreenEventListener {
    final FavoriteView page;
    private ScreenButton headerItem = new ScreenButton("", ScreenButton.TYPE_BACK, 1);
    private ScreenButton itemBuy;
    private ScreenButton itemDelete;

    public FavoriteMenuHandler(FavoriteView favoriteView) {
        super(favoriteView.appContext, favoriteView);
        this.page = favoriteView;
        favoriteView.addButton(this.headerItem);
        this.itemBuy = new ScreenButton(favoriteView.getContext().getResources().getString(R.string.haf_ticketlang_req_buyticket), ScreenButton.TYPE_DEFAULT, 1);
        this.itemDelete = new ScreenButton(favoriteView.getContext().getResources().getString(R.string.haf_ticketlang_fav_delete), ScreenButton.TYPE_DEFAULT, 2);
        favoriteView.addButton(this.itemBuy);
        favoriteView.addButton(this.itemDelete);
    }

    @Override
    public void onButtonClick(ScreenButton screenButton, Screen screen) {
        AlertDialog.Builder builder;
        // The base handler runs first for every button, before the checks below.
        super.onButtonClick(screenButton, screen);
        // The back button is matched by identity, while buy and delete are matched with equals.
        if (screenButton == this.headerItem) {
            this.page.appContext.getActivity().showScreenWithMode(this.page.parent, this.page.parent, 9);
        } else if (screenButton.equals(this.itemDelete)) {
            // The id 1 passed here is the only id that FavoriteView.onQuitResult treats as a
            // delete request.
            new ConfirmDialog(this.page.getContext(), this.page, this.page.appContext.getContext().getResources().getString(R.string.haf_ticketlang_fav_ask_del), 1).show();
        } else if (screenButton.equals(this.itemBuy)) {
            try {
                this.page.buyTicket();
            } catch (Exception e) {
                builder = new AlertDialog.Builder(this.page.appContext.getActivity());
                builder.setMessage(e.getMessage()).setTitle(this.page.appContext.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new ItemErrorDialogListener(this));
                builder.show();
            }
        }
    }
}
