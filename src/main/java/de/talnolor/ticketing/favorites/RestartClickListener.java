/*
 * Button handler for the low-storage dialog in TicketRequest2: the click switches the owner's
 * activity to the main stack that activity returns.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

class RestartClickListener implements
		DialogInterface.OnClickListener {

	final TicketRequest2 owner;

	RestartClickListener(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.context.getActivity().switchStack(owner.context.getActivity().getMainStack());
	}

}
