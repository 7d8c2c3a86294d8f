/*
 * Button handler for the dialog shown when endpoint retries end on an error that is not a
 * certificate error; the click opens the ticket screen with 9.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class UnknownErrorListener implements DialogInterface.OnClickListener {

	final TicketRequest2 owner;

	UnknownErrorListener(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.context.getActivity().openTicketScreen(owner.requestData.getTicketId(), null, null, 9);

	}
}
