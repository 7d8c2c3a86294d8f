/*
 * Handles the leave dialog's confirm button by telling the shop's navigation handler to go back,
 * whatever button index is passed.
 */
package de.talnolor.ticketing.web;

import android.content.DialogInterface;

class LeaveDialogClickListener implements DialogInterface.OnClickListener
{
    final ShopNavigationHandler handler;

    LeaveDialogClickListener(ShopNavigationHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        handler.goBack();
    }
}
