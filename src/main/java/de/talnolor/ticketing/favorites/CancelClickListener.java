/*
 * Back button of the request progress dialog: it cancels the owner's connection, then dismisses
 * the dialog, which performRequest checks before reporting connection errors.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final TicketRequest2 owner;

	CancelClickListener(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.connection.cancel();
		dialog.dismiss();
	}
}
