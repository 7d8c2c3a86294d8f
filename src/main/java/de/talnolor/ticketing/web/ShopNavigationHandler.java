/*
 * Navigation listener for the web shop screen. When the shop was built with confirmLeave set, it
 * intercepts the back button and asks for confirmation first; every other button is handled by the
 * inherited listener.
 */
package de.talnolor.ticketing.web;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class ShopNavigationHandler extends ScreenEventListener
{
    final WebShopFragment shop;

    ShopNavigationHandler(WebShopFragment shop, Screen exitScreen)
    {
        super(shop.appContext, shop, exitScreen);
        this.shop = shop;
    }

    @Override
    public void onButtonClick(ScreenButton trigger, Screen holder)
    {
        if (trigger == backButton && shop.confirmLeave)
        {
            showLeaveDialog();
        }
        else
        {
            super.onButtonClick(trigger, holder);
        }
    }

    /**
     * Yes goes back through LeaveDialogClickListener. No has no listener, and the dialog can also
     * be cancelled, so both of those leave the user on the shop.
     */
    private void showLeaveDialog()
    {
        new AlertDialog.Builder(shop.getContext())
                .setTitle(shop.getTitle())
                .setMessage(shop.getString(R.string.haf_ticket_leave_dialog_question))
                .setPositiveButton(shop.getString(R.string.haf_yes), new LeaveDialogClickListener(this))
                .setNegativeButton(shop.getString(R.string.haf_no), null)
                .setCancelable(true)
                .show();
    }

}
