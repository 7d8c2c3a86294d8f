/*
 * Runs the favorite screen's ticket purchase when the buy button in its layout is tapped. Any
 * exception from that purchase is shown in an error dialog whose back button returns to the same
 * screen.
 */
package de.talnolor.ticketing.favorites;

import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.android.arriva.R;

class BuyButtonListener implements View.OnClickListener {
    final FavoriteView page;

    BuyButtonListener(FavoriteView favoriteView) {
        this.page = favoriteView;
    }

    @Override
    public void onClick(View view) {
        try {
            this.page.buyTicket();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.page.appContext.getActivity());
            builder.setMessage(e.getMessage()).setTitle(this.page.appContext.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new BuyErrorDialogListener(this));
            builder.show();
        }
    }
}
