/*
 * Button handler for the dialog shown when a direct server request fails with ErrorInfo; the click
 * opens the ticket screen for the request's ticket id with 9.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class ReceiveErrorListener implements DialogInterface.OnClickListener {

	final TicketRequest2 owner;

	ReceiveErrorListener(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.context.getActivity().openTicketScreen(owner.requestData.getTicketId(), null, null, 9);
	}
}
