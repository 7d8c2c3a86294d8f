/*
 * Process-wide store of tickets, kept as one JSON list under the key "ticketData" in the "tickets"
 * preference store. The list is read lazily on first access and then held in memory, and every
 * change rewrites the whole list. All public methods synchronize on the single instance, so calls
 * from the fetcher thread and from other threads do not interleave.
 */
package de.talnolor.ticketing.web;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.storage.PreferenceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TicketStore
{
    private final static Type ticketListType = new TicketListTypeToken().getType();

    private final PreferenceStore storage;
    private final Gson gson;

    private List<Ticket> tickets;

    private static TicketStore instance;

    public static synchronized TicketStore getInstance()
    {
        if (instance == null)
        {
            instance = new TicketStore();
        }
        return instance;
    }

    private TicketStore()
    {
        storage = PreferenceManager.getStore("tickets");
        gson = new GsonBuilder().create();
    }

    private synchronized void loadTickets()
    {
        if (tickets == null)
        {
            if (storage.contains("ticketData"))
            {
                tickets = gson.fromJson(storage.get("ticketData"), ticketListType);
            }
            else
            {
                tickets = new ArrayList<>();
            }
        }
    }

    private synchronized void saveTickets()
    {
        if (tickets != null)
        {
            storage.put("ticketData", gson.toJson(tickets));
        }
    }

    @WorkerThread
    public synchronized List<Ticket> getTickets()
    {
        loadTickets();
        // Returns a copy of the list, so callers cannot add or remove stored entries, but the
        // Ticket objects inside are the stored ones.
        return new ArrayList<>(tickets);
    }

    @WorkerThread
    public synchronized
    @Nullable
    Ticket findTicket(@NonNull String id)
    {
        loadTickets();
        for (Ticket ticket : tickets)
        {
            if (id.equals(ticket.getTicketId()))
            {
                // The stored instance itself is returned; changing it alters the in-memory list
                // but is not persisted until some later save.
                return ticket;
            }
        }
        return null;
    }

    @WorkerThread
    public synchronized void removeTicket(@NonNull String ticketId)
    {
        loadTickets();
        Iterator<Ticket> iterator = tickets.iterator();
        while (iterator.hasNext())
        {
            Ticket ticket = iterator.next();
            if (ticketId.equals(ticket.getTicketId()))
            {
                iterator.remove();
            }
        }
        // Every entry with the id is removed, and the list is saved even when nothing matched.
        saveTickets();
    }

    @WorkerThread
    public synchronized void updateTicket(@NonNull Ticket ticket)
    {
        loadTickets();
        for (int i = 0; i < tickets.size(); i++)
        {
            // The ticket's id must be non-null, since equals is called on it. Only the first match
            // is replaced and saved; no match means no change.
            if (ticket.getTicketId().equals(tickets.get(i).getTicketId()))
            {
                tickets.set(i, ticket);
                saveTickets();
                break;
            }
        }
    }

    @WorkerThread
    public synchronized void addTicket(@NonNull Ticket ticket)
    {
        loadTickets();
        // findTicket re-enters this object's lock, which Java allows; a duplicate id throws before
        // anything is added.
        if (findTicket(ticket.getTicketId()) != null)
        {
            throw new IllegalArgumentException("Duplicate id " + ticket.getTicketId());
        }
        tickets.add(ticket);
        saveTickets();
    }

}
