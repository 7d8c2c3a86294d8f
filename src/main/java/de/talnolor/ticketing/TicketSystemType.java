package de.talnolor.ticketing;

/**
 * Kinds of ticket system a connector reports through getSystemType.
 */
public enum TicketSystemType {
	/**
	 * EOS mobile shop tickets
	 */
	EOS_MOBILE_SHOP,

	/**
	 * Handy tickets
	 */
	HANSECOM_HANDY_TICKET,
	/**
	 * Web based tickets
	 */

	WEB
}
