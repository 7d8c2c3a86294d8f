/*
 * Button handler for the dialog shown when the response handler throws on the received bytes; the
 * click opens the ticket screen for the request's ticket id with 9.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class ResponseErrorListener implements DialogInterface.OnClickListener {

	final TicketRequest2 owner;

	ResponseErrorListener(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.context.getActivity().openTicketScreen(owner.requestData.getTicketId(), null, null, 9);
	}
}
