/*
 * Root template context for ticket templates. resolveVariable maps names starting with "_" to app
 * state: the iterator value, time and date, favorite data, runtime and persistent variables,
 * config settings, language, update URL and device id. getLocal falls back to the ObjectStore when
 * the base lookup misses. createRequest builds a TicketModel over a child context that falls back
 * to this root or to a given parent. Runtime variables are static and shared by every instance,
 * while persistent variables live in the "ticketpersvars" preference store.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.nav.Screen;
import de.talnolor.ticketing.favorites.model.TicketListScreen;
import de.talnolor.ticketing.favorites.model.TicketModel;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.userdata.UserDataHelper;

import java.util.Enumeration;
import java.util.Iterator;

public class TicketVariables extends TemplateContext {
    /**
     * The app context, reached as this.context inside createRequest, where a local variable has
     * the same name.
     */
    private de.talnolor.app.AppContext context;
    private ObjectStore store;
    /**
     * Chooses which dialog screen DialogData supplies to each new TicketModel.
     */
    private int providerType;
    /**
     * additional information from the iterator that is current to the last execution
     */
    private String iter;


    private String conUrl = null;
    private String startName = null;
    private String destName = null;

	private String serverFault;

	/**
	 * Set through setFavCode and setFavXml and read back as "_fav.code" and "_fav.xml".
	 */
	private String favCode = null;
	private String favXml = null;

	private String ticketBkgStr = null;
	private String ticketXInfo = null;
	private String ticketPrice = null;

    private String idMenu = null;

    /**
     * Static, so a value set through one instance is seen by every other; slots 0 to 9 match the
     * single-digit variable names.
     */
    private static String[] runtimeVars = new String[10];



    public TicketVariables(de.talnolor.app.AppContext context, int providerType) {
		// A null parent makes this the end of the context chain.
		super((TemplateContext) null);
		this.context = context;
		this.providerType = providerType;
        store = new ObjectStore(context);
		iter = null;
	}

	public TicketModel createRequest(Screen screen) {
    	return createRequest(screen, null);
	}

    public TicketModel createRequest(Screen screen, TemplateContext parentContext) {
        TemplateContext context;
        // The new model gets its own child context, so its local values do not land in this root.
        if (parentContext != null) {
            context = new TemplateContext(parentContext);
        } else {
            context = new TemplateContext(this);
        }
        DialogData dialogData = new DialogData(this.context);
        TicketModel tm = new TicketModel(this.context, screen, dialogData.getScreen(providerType), context);
        return tm;
    }


    @Override
    public ObjectStore getRootSettings() {
    	return store;
	}

	@Override
	public void execute(String iter) {
		// Keeps the iterator value so later "_iter" lookups return it.
		this.iter = iter;
	}

	@Override
	public String getLocal(String key) {
		// A key missing from both the base context and the store yields null.
		String value = super.getLocal(key);
		if (value == null) {
			value = store.getObject(key);
		}
		return value;
	}


	private de.talnolor.data.DateTime cachedTime = null;

    // Reuses the cached time until it is older than the given milliseconds or lies in the future
    private de.talnolor.data.DateTime getCachedTime(int ms) {
        de.talnolor.data.DateTime now = new de.talnolor.data.DateTime();
        // The stamp is replaced when it is at least ms old or when the clock has gone back. With
        // ms 30000 and a stamp taken at 1000 ms, a call at 20000 keeps it (19000 elapsed) and a
        // call at 31000 replaces it.
        if (cachedTime == null || now.getMillis() - cachedTime.getMillis() >= ms || now.getMillis() - cachedTime.getMillis() < 0) {
            cachedTime = now;
        }
        return cachedTime;
    }


	/**
	 * Keys are compared with equals, so key must be non-null; an unknown key returns null.
	 */
	public String resolveVariable(String key) {
        String ret = null;

        if (key.equals("_iter")) {
	    ret = this.iter;
	}
        else if (key.equals("_server.fault")) {
            ret = serverFault;
        }
        else if (key.equals("_")) {
            ret = buildIdData();
        }
        else if (key.equals("_current.time")) {
            // All three time keys share one cachedTime. A "_current.time_s" lookup can refresh it
            // after 500 ms and so also refresh the stamp used by "_current.time" and
            // "_current.date".
            getCachedTime(30000);
            ret = cachedTime.formatTime(false);
        }
        else if (key.equals("_current.time_s")) {
            getCachedTime(500);
            ret = cachedTime.formatTime(true);
        }
        else if (key.equals("_current.date")) {
            getCachedTime(30000);
            ret = cachedTime.formatDate();
       }
        else if (key.equals("_con.xmlurl")) {
            ret = conUrl;
        }
        else if (key.equals("_con.start.name")) {
            ret = startName;
        }
        else if (key.equals("_con.dest.name")) {
            ret = destName;
        }
        else if (key.equals("_jad.userid")) {
            ret = getUserId();
        }
        else if (key.equals("_idMenu")) {
            ret = idMenu;
        }
        else if (key.equals("_jad.b2b")) {
            // "1" only when the version name equals one fixed string; any other or null version
            // gives "0".
            String version = AndroidUtils.getVersionName(true);
            if (version != null && version.equals("Contoso Pro")) {
                ret = "1";
            }
            else {
                ret = "0";
            }
        }
        else if (key.equals("_fav.code")) {
            ret = favCode;
        }
        else if (key.equals("_fav.xml")) {
            ret = favXml;
        }
        else if (key.equals("_tkt.bkgstr")) {
            ret = ticketBkgStr;
        }
        else if (key.equals("_tkt.xinfo")) {
            ret = ticketXInfo;
        }
        else if (key.equals("_tkt.price")) {
            ret = ticketPrice;
        }
        else if (key.startsWith("_runtime.var") && key.length() == 13 && key.charAt(12) <= '9' && key.charAt(12) >= '0') {
            ret = runtimeVars[key.charAt(12) - '0'];
            String message = key + " has value \"" + ret + "\"";
        }
        else if (key.startsWith("_persistent.var") && key.length() == 16 && key.charAt(15) <= '9' && key.charAt(15) >= '0') {
            ret = de.talnolor.storage.PreferenceManager.getStore("ticketpersvars").get("" + key.charAt(15));
            String message = key + " has value \"" + ret + "\"";
        }
        else if (key.startsWith("_config.")) {
            // Strips the 8-character "_config." prefix, so "_config.shop" reads the setting
            // "TICKET_CONFIG_shop".
            String var = key.substring(8);
            ret = AppSettings.getInstance().getString("TICKET_CONFIG_" + var);
        }
        else if (key.equals("_lang")) {
            ret = context.getContext().getResources().getString(R.string.haf_config_language_key2);
        }
        else if (key.equals("_updateURL")) {
            ret = TalnolorRequestParams.resolveUrl(context.getContext(), AppSettings.getInstance().getString("UPDATE_URL"));
        } else if (key.equals("_device.ID")) {
            ret = UserDataHelper.getDeviceId(context.getContext(), true);
        }

        return ret;

    }

    /**
     * Builds the iddata markup. It holds the last server check date, or an all-zero placeholder
     * when none was stored, then the japp element, the dialog version, the language key, one
     * ticket element per ticket id, one object element per ObjectStore key, and a device name that
     * is empty when the system property is unset. Values are appended as they are, without
     * escaping.
     */
    private final String buildIdData() {
        StringBuffer buffer = new StringBuffer();
        String value;

        buffer.append("<iddata");
        value = de.talnolor.storage.PreferenceManager.getStore("basicstore").get("lastservercheckdate");
		buffer.append(" lastservercheckdate=\"");
        if (value != null) {
            buffer.append(value);
        }
        else {
            buffer.append("0000-00-00T00:00:00");
        }
		buffer.append("\"");
        buffer.append(">");

        buffer.append("<japp id=\"2\"/>");

        buffer.append("<dlg  id=\"" + new DialogData(context).getVersionId() + "\"/>");

        value = context.getContext().getResources().getString(R.string.haf_config_language_key2);
        buffer.append("<lang key=\"" + value + "\"/>");

        Iterator ticketIterator = TicketListScreen.getTicketIds(context).iterator();
        while (ticketIterator.hasNext()) {
            buffer.append("<ticket id=\"" + (String)ticketIterator.next() + "\"/>");
        }

        Enumeration objectIterator = store.keys();
        while (objectIterator.hasMoreElements()) {
            buffer.append("<object id=\"" + objectIterator.nextElement() + "\"/>");
        }

        buffer.append("<device name=\"");
        value = System.getProperty("microedition.platform");
        if (value != null) {
            buffer.append(value);
        }
        buffer.append("\"/>");


        buffer.append("</iddata>");

        return buffer.toString();
    }

    /**
     * Stores the date that buildIdData later writes into the lastservercheckdate attribute.
     */
    public static void setLastServerCheck(de.talnolor.app.AppContext context, String date) {
        de.talnolor.storage.PreferenceManager.getStore("basicstore").put("lastservercheckdate", date);
    }

    public static String getUserId() {
        return "1";
    }

    public void setFavCode(String value) {
        this.favCode = value;
    }

    public void setFavXml(String value) {
        this.favXml = value;
    }

    public void setRuntimeVar(int i, String value) {
		// Only 0 to 9 are accepted, matching the single-digit "_runtime.var" names; the value goes
		// into the static array shared by all instances.
		if (i < 0 || i > 9) {
			throw new IllegalArgumentException();
		}
		String message = "Setting _runtime.var" + i + " to value \"" + value + "\"";
		runtimeVars[i] = value;
	}

    public void setPersistentVar(int i, String value) {
		// Same 0 to 9 range; the value is written to the "ticketpersvars" preference store under
		// the digit, which is where "_persistent.var" lookups read it.
		if (i < 0 || i > 9) {
			throw new IllegalArgumentException();
		}
		String message = "Setting _persistent.var" + i + " to value \"" + value + "\"";
		de.talnolor.storage.PreferenceManager.getStore("ticketpersvars").put("" + i, value);
    }

    public static String getFormatVersion() {
        return "2";
    }
}
