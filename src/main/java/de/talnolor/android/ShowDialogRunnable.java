/*
 * Builds a dialog from the held builder, stores it in the static InterAppLinkParser.progressDialog
 * and shows it. ConnectionLoadRunnable later dismisses that same static field.
 */
package de.talnolor.android;

import android.support.v7.app.AlertDialog;

/**
 * Helper-runnable for showing the parser's progress dialog.
 *
 * @see InterAppLinkParser
 */
final class ShowDialogRunnable
implements Runnable
{
    final AlertDialog.Builder dialogBuilder;
    
    ShowDialogRunnable(AlertDialog.Builder builder)
    {
        dialogBuilder = builder;
    }
    

    @Override
    public void run()
    {
        // Assigning the field before show() means later code can find this dialog and dismiss it.
        InterAppLinkParser.progressDialog = dialogBuilder.create();
        InterAppLinkParser.progressDialog.show();
    }
}
