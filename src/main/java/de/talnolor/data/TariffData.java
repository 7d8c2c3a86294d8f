package de.talnolor.data;

/**
 * Ticket data of one tariff, handed to the ticket shop.
 */
public interface TariffData {

	/** Whether the shop must check that the ticket can be sold before offering it. */
	boolean needsAvailabilityCheck();
}
