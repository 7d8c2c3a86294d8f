/*
 * Handles the back button of the purchase error dialog raised by BuyButtonListener by asking the
 * activity to show that listener's favorite screen again, in mode 9.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class BuyErrorDialogListener implements DialogInterface.OnClickListener {
    final BuyButtonListener buyListener;

    BuyErrorDialogListener(BuyButtonListener buyButtonListener) {
        this.buyListener = buyButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.buyListener.page.appContext.getActivity().showScreenInStack(this.buyListener.page, null, null, 9);
    }
}
