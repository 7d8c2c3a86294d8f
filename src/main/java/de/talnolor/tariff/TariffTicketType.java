/*
 * Lists the ways a tariff entry can be bought, as chosen by the ticket-backend checks in
 * TariffListFactory.
 */
package de.talnolor.tariff;

public enum TariffTicketType {
    TARIFF_WITHOUT_TICKET,
    TARIFF_WITH_URL,
    TARIFF_WITH_EOS_MOBILE_SHOP,
    TARIFF_WITH_HANSE_COM_LIB,
    TARIFF_WITH_WEB
}
