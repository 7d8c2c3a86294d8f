/*
 * Captures List<Ticket> as a Type so Gson restores stored lists with Ticket elements.
 */
package de.talnolor.ticketing.web;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class TicketListTypeToken extends TypeToken<List<Ticket>>
{

}
