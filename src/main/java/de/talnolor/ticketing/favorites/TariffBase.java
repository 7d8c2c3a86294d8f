/*
 * Base for handling tariff responses. handleData runs ResponseParser2 with this object as its
 * callback. storeValue flattens nested elements into a table with dotted path keys, adding each
 * attribute as an extra key. saveTicket stores the ticket part of a response and imports any
 * favorite text that follows it.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.android.recordstore.RecordStoreFullException;
import de.talnolor.app.AppContext;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.ResponseParser2;
import de.talnolor.ticketing.favorites.model.TicketListScreen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TariffBase implements ResponseProcessor {
    protected Hashtable values = null;

    private Vector path;

    protected boolean error = false;

    public TariffBase() {
        values = new Hashtable();
        path = new Vector();
        error = false;
    }

    public TariffBase(Hashtable values) {
        this.values = values;
        path = new Vector();
        error = false;
    }

    public void handleData(byte[] data) {
        // The cast only succeeds in subclasses that implement ActionCallback, as TariffHandler
        // does.
        ResponseParser2 rp = new ResponseParser2((ActionCallback)this);
        try {
            rp.parse(data);
        } catch (RuntimeException e) {
            // A "dlgupd" runtime exception is only logged; any other one is rethrown.
            if ("dlgupd".equals(e.getMessage())) {
                System.out.println("DO_DIALOGUPDATE");
            } else {
                throw e;
            }
        }
    }


    protected void storeValue(String name, Hashtable params, boolean dotted, String value) {
        // A closing name pops the last path element and stores nothing.
        if (name.charAt(0) == '/') {
            path.setSize(path.size() - 1);
            return;
        }
        // Strips any prefix up to a colon, e.g. "ns:Fare" becomes "Fare".
        name = name.substring(name.indexOf(':') + 1);
        path.addElement(name);
        String tmp = (String)path.elementAt(0);
        for (int i = 1; i < path.size(); i++) {
            tmp = tmp + "." + (String)path.elementAt(i);
        }
        name = tmp;
        // Make the key unique by appending a running number
        int i = 2;
        while (values.get(name) != null) {
            name = tmp + "#" + i;
            i++;
        }
        values.put(name, value);
        // The suffixed name replaces the last path element, so children of the second B get keys
        // like "A.B#2.C".
        path.setElementAt(name.substring(name.lastIndexOf('.') + 1), path.size() - 1);
        
        Enumeration en = params.keys();
        while (en.hasMoreElements()) {
            String key = (String)en.nextElement();
            String val = (String)params.get(key);
            values.put(name + "." + key, val);
        }
        // When dotted is set, the element is popped at once, so no closing call is expected for
        // it.
        if (dotted) {
            path.setSize(path.size() - 1);
        }
    }


    protected void saveTicket(AppContext app, String req, String resp) {
        // The offset just past "</ticketdata>": indexOf plus 10 plus 3 equals the tag length of
        // 13. If the tag is missing, indexOf returns -1 and chk is 12.
        int chk = resp.indexOf("</ticketdata>") + "ticketdata".length() + 3;

        try {
            if (false) throw (RecordStoreFullException) null;
            TicketListScreen tlv = new TicketListScreen(app);
            tlv.importTicket(req, resp.substring(0, chk));
        } catch (RecordStoreFullException e) {
            throw new RuntimeException(app.getContext().getResources().getString(R.string.haf_deprecated_err_not_enough_space));
        } catch (Exception e) {
            throw new RuntimeException("Fehler beim Speichern von Ticket\n" + e.getMessage());
        }

        // A favorite is imported only when more text follows the ticket data; a single trailing
        // character also counts as none.
        if (chk != resp.length() - 1) {
            try {
                String fav = resp.substring(chk).trim();
                TicketFavorites f = TicketFavorites.create(app);
                f.importFavorite(fav);
            } catch (Exception e) {
                throw new RuntimeException("Fehler beim Speichern eines Favoriten: " + e);
            }
        }
    }


    public boolean getError() {
        return error;
    }
}
