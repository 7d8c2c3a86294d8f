/*
 * Posted to the main thread after a successful ticket request, so that it processes the received
 * request data.
 */
package de.talnolor.ticketing.favorites;

class RefreshRunnable implements Runnable {

	final TicketRequest2 owner;

	RefreshRunnable(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	public void run() {
		owner.requestData.process();
	}
}
