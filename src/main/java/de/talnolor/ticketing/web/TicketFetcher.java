/*
 * Background thread that downloads one ticket's content, records the outcome on the ticket, writes
 * the ticket back to TicketStore and then sends a local "TICKET_FETCH_RESULT" broadcast. The
 * broadcast carries no data, so receivers must read the result from the store. A ticket without a
 * URL skips the download but is still written back and announced, keeping whatever load state it
 * already had.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TicketFetcher extends Thread
{
    /**
     * The ticket being processed.
     */
    private Ticket ticket;

    /**
     * An android Context, required to issue a ticket load notification.
     */
    private Context context;

    /**
     * Creates a ticket fetcher. If no ticket is provided, this fetcher takes no action.
     */
    public TicketFetcher(Ticket ticket, @NonNull Context context)
    {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public void run()
    {
        if (ticket != null)
        {
            if (ticket.getUrl() != null && !ticket.getUrl().isEmpty())
            {
                // Starts as the ticket's current state; every switch branch and the catch
                // overwrite it before finally stores it.
                LoadState loadState = ticket.getLoadState();
                HttpURLConnection urlConnection = null;
                try
                {
                    URL webUrl = new URL(ticket.getUrl());
                    urlConnection = (HttpURLConnection) webUrl.openConnection();
                    int httpStatus = urlConnection.getResponseCode();
                    switch (httpStatus)
                    {
                        case HttpURLConnection.HTTP_OK:
                            InputStream webStream = urlConnection.getInputStream();
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            int length;
                            byte buffer[] = new byte[1024];
                            while ((length = webStream.read(buffer)) != -1)
                            {
                                outputStream.write(buffer, 0, length);
                            }
                            webStream.close();
                            String data =
                                    StringUtils.bytesToString(outputStream.toByteArray());
                            ticket.setHtmlContent(data);
                            ticket.setContentType(ContentType.HTML);
                            loadState = LoadState.LOADED;
                            break;
                        // Any status other than 200 counts as failed, including other 2xx codes
                        // such as 204. For example, a 404 leaves the ticket FAILED with httpStatus
                        // 404.
                        default:
                            loadState = LoadState.FAILED;
                    }
                    ticket.setHttpStatus(httpStatus);
                }
                catch (Exception e)
                {
                    // A malformed URL or an I/O error also fails the ticket, and httpStatus keeps
                    // its earlier value because its setter was skipped.
                    loadState = LoadState.FAILED;
                }
                finally
                {
                    ticket.setLoadState(loadState);
                    if (urlConnection != null)
                    {
                        urlConnection.disconnect();
                    }
                }
            }
            // updateTicket only replaces an entry whose id is already stored; an unknown id is not
            // added.
            TicketStore.getInstance().updateTicket(ticket);
            Intent intent = new Intent();
            intent.setAction("TICKET_FETCH_RESULT");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
