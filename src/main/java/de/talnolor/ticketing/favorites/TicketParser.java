/*
 * Handles element events from a markup reader, either passing every element to the inherited
 * storeValue or, in SOAP mode, walking a reply envelope. Element names that begin with '/' are
 * treated as closing tags. In SOAP mode, depth counters track return, update, ticketupdate, object
 * and ticket elements: update sets the server time, object text goes into the ObjectStore, tickets
 * are saved on their closing tag, delete removes tickets or objects, and ids from dlgupdate and
 * neededapp are kept for the caller. onFinish then copies the collected values into the
 * TemplateContext when one was given.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.android.recordstore.RecordStoreFullException;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.main.ActionCallback;
import de.talnolor.nav.Screen;
import de.talnolor.ticketing.favorites.model.TicketListScreen;

import java.util.Enumeration;
import java.util.Hashtable;

public class TicketParser extends TariffBase implements ActionCallback {
    private TemplateContext store = null;
    private ObjectStore objectStore = null;
    private boolean soapMode = false;
    private boolean envelopeSeen = false;
    private int objectDepth = 0;
    private int updateDepth = 0;
    private int returnDepth = 0;
    private int ticketUpdateDepth = 0;
    private int ticketDepth = 0;
    private String currentTicketId = null;
    private String dlgUpdateId = null;
    private String neededAppId = null;
    private Screen listener = null;
    private AppContext app;


    public TicketParser(AppContext appCtx, TemplateContext context, boolean useSoap) {
        super();
        this.app = appCtx;
        store = context;
        // Stored objects go into the root settings store of the given context.
        objectStore = store.getRootSettings();
        soapMode = useSoap;
    }

    public TicketParser(AppContext appCtx, Hashtable table, byte[] data) {
        super(table);
        this.app = appCtx;
        // No TemplateContext or ObjectStore is set here, so onFinish copies nothing; with soapMode
        // false, returnDepth never rises and every event falls through to storeValue.
        soapMode = false;
        handleData(data);
    }

    public TicketParser(AppContext appCtx, TemplateContext context, byte[] data, boolean useSoap) {
        this(appCtx, context, useSoap);
        handleData(data);
    }

    public void setListener(Screen listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean onRequest(String elem, Hashtable attr, boolean empty, String text) {
        boolean ret = false;
        if (text == null) text = "";
        if (soapMode && elem.endsWith(":Envelope")) {
            envelopeSeen = true;
        }
        // A closing return or Fault lowers returnDepth. An opening Fault also sets error, which
        // later excuses a missing servertime attribute.
        if (soapMode && (elem.equals("/return") || elem.charAt(0) == '/' && elem.endsWith(":Fault"))) {
            --returnDepth;
        } else if (soapMode && (elem.equals("return") || elem.endsWith(":Fault"))) {
            ++returnDepth;
            if (elem.endsWith(":Fault")) {
                error = true;
            }
        } else if (returnDepth != 0 && elem.equals("update")) {
            ++updateDepth;
            String t = (String) attr.get("servertime");
            if (t != null) {
                try {
                    // A value with a space at position 10, as in yyyy-MM-dd HH:mm:ss, is cut to 19
                    // characters and given the 'T' separator. Any parse failure, including one
                    // from a too-short value, surfaces as a single RuntimeException.
                    if (t.charAt(10) == ' ') {
                        t = t.substring(0, 19).replace(' ', 'T');
                    }
                    DateTime.setServerTime(DateTime.parse(t));
                } catch (Exception e) {
                    throw new RuntimeException("Bad servertime attribute: " + t);
                }
            } else if (!error) {
                throw new RuntimeException("Missing servertime attribute");
            }
            String cURL = (String) attr.get("lastservercheckdate");
            if (cURL != null) {
                TicketVariables.setLastServerCheck(this.app, cURL);
            }
        } else if (returnDepth != 0 && elem.equals("/update")) {
            --updateDepth;
        } else if (updateDepth != 0 && elem.equals("ticketupdate") && !empty) {
            ++ticketUpdateDepth;
        } else if (updateDepth != 0 && elem.equals("/ticketupdate")) {
            --ticketUpdateDepth;
        } else if (updateDepth != 0 && elem.equals("delete")) {
            String id = (String) attr.get("id");
            if (id == null) {
                throw new RuntimeException("ATTRIBUTE_ID bei DELETE f\u00e4llt");
            }
            // Inside a ticketupdate the id names a ticket; elsewhere it names an object in the
            // ObjectStore.
            if (ticketUpdateDepth != 0) {
                TicketListScreen.deleteTicket(this.app, id);
            } else {
                objectStore.remove(id);
            }
        } else if (updateDepth != 0 && elem.equals("object")) {
            // Only the outermost object is stored, together with its text. Nested objects only
            // move the depth, and an empty element does not raise it.
            if (objectDepth == 0) {
                currentTicketId = (String) attr.get("id");
                if (currentTicketId == null) {
                    throw new RuntimeException("ATTRIBUTE_ID bei OBJECT fehlt");
                }
                try {
                    objectStore.putObject(currentTicketId, text);
                } catch (Exception e2) {
                    // The store passes a full record store on undeclared
                    if (e2 instanceof RecordStoreFullException) {
                        throw new RuntimeException(this.app.getContext().getResources().getString(R.string.haf_deprecated_err_not_enough_space));
                    }
                    throw new RuntimeException("Fehler beim Speichern von Object\n" + e2.getMessage());
                }
            }
            if (!empty) {
                ++objectDepth;
            }
        } else if (updateDepth != 0 && elem.equals("ticket")) {
            // The start of an outermost ticket is the only event for which onRequest returns true;
            // unlike object, even an empty ticket raises ticketDepth.
            if (ticketDepth == 0) {
                currentTicketId = (String) attr.get("id");
                if (currentTicketId == null) {
                    throw new RuntimeException("ATTRIBUTE_ID bei TICKET fehlt");
                }
                ret = true;
            }
            ++ticketDepth;
        } else if (updateDepth != 0 && elem.equals("/object")) {
            --objectDepth;
        } else if (updateDepth != 0 && elem.equals("/ticket")) {
            --ticketDepth;
            // At depth zero the whole ticket has closed, so its text is saved under the id read
            // from the opening tag.
            if (ticketDepth == 0) {
                saveTicket(this.app, currentTicketId, text);
                currentTicketId = null;
            }
        } else if (updateDepth != 0 && elem.equals("dlgupdate")) {
            String id = (String) attr.get("id");
            if (id == null) {
                throw new RuntimeException("ATTRIBUTE_ID bei DLGUPDATE fehlt");
            }
            dlgUpdateId = id;
        } else if (updateDepth != 0 && elem.equals("neededapp")) {
            String id = (String) attr.get("id");
            if (id == null) {
                throw new RuntimeException("ATTRIBUTE_ID bei NEEDEDAPP fehlt");
            }
            neededAppId = id;
        } else if (!soapMode || returnDepth != 0 && updateDepth == 0) {
            storeValue(elem, attr, empty, text);
        }
        return ret;
    }

    @Override
    public void onFinish() {
        // A SOAP reply that never showed an Envelope element is rejected.
        if (soapMode && !envelopeSeen) {
            throw new RuntimeException("errorcode:2");
        }
        if (store != null) {
            for (Enumeration e = values.keys(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                String value = (String) values.get(key);
                store.set(key, value);
            }
        }
    }

    public String getDlgUpdateId() {
        return dlgUpdateId;
    }

    public String getNeededAppId() {
        return neededAppId;
    }


    /**
     * The ticket the request is about, until the reply names one.
     */
    public void setTicketId(String ticketId) {
        // This id is overwritten when an outermost ticket element carries an id, and reset to null
        // after that ticket closes.
        currentTicketId = ticketId;
    }
}
