package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.main.ResponseParser2;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON response from a ticket server
 */
public class JsonResponseParser extends TariffBase
{
    private AppContext app;


    // Status returncode (0 => no error)
    private TemplateContext context= null;
    private String returnCode= "0";
    private String returnMessage= "";
    private String template;

    public JsonResponseParser(AppContext c, TemplateContext ctxt, String tmpl) {
        app= c;
        context= ctxt;
        template= tmpl;
    }

    /**
     * Parses the JSON response of the HTTP request.
     * The status values are read, every ticket of the response is rendered with the template
     * and saved, and the remaining values are stored in the template context.
     *
     * @param response the raw response
     */
    @Override
    public void handleData(byte[] response) {
        String resp= null;
        try {
            // Strict decoding is tried first; any failure falls back to lenient decoding of the
            // same bytes.
            resp= StringUtils.decodeStrict(response);
        } catch (Exception e) {
            resp= StringUtils.decodeLenient(response);
        }
        String msg= "Parsing JSON: "+resp;
        try {
            JSONObject p= new JSONObject(resp);
            if (p.has("RC")) returnCode= p.getString("RC");
            if (p.has("RM")) returnMessage= p.getString("RM");
            if (p.has("ST")) {
                String szST= p.getString("ST");
                // A space at index 10 marks "YYYY-MM-DD hh:mm:ss". The first 19 characters are
                // kept, with the space turned into 'T' for DateTime.parse.
                if (szST.charAt(10) == ' ') szST= szST.substring(0, 19).replace(' ', 'T');
                DateTime.setServerTime(DateTime.parse(szST));
            }

            // Process all tickets
            if (p.has("TL")) {
                JSONArray tickets= p.getJSONArray("TL");
                for (int ticket= 0; ticket < tickets.length(); ticket++) {
                    JSONObject tktEntry= (JSONObject) tickets.getJSONObject(ticket);
                    // optString gives "" when the ticket has no NU.
                    String tktNo= tktEntry.optString("NU");
                    String tk= formatTemplate(template, tktEntry);
                    saveTicket(app, tktNo, tk);
                    // This is overwritten per ticket, so afterwards it holds the last ticket's
                    // number.
                    context.set("ticketId", tktNo);
                }
                // Removed so the ticket list is not flattened into the context.
                p.remove("TL");
            }

            // Values are flattened even when RC signals an error.
            if (!returnCode.equals("0")) error= true;
            context.flattenObject(p, "");
        }
        catch (JSONException e) {
            // The JSONException catch must stay ahead of the general one.
            throw new RuntimeException("errorcode:2 " + e.getMessage());
        }
        catch (Exception e) {
            throw new RuntimeException("errorcode:3 " + e.getMessage());
        }
    }

    /**
     * Follows a dotted path through nested objects: "a.b.c" reads c from object b inside object a.
     * A missing step throws JSONException.
     */
    public static String getNestedString(JSONObject p, String label) throws JSONException {
        JSONObject o, np= p;
        int p1= label.indexOf(".");
        String lab= label;

        while (p1 >= 0) {
            String ll= lab.substring(0, p1);
            lab= lab.substring(p1+1);
            o= np;
            np= o.getJSONObject(ll);
            p1= lab.indexOf(".");
        }
        return np.getString(lab);
    }

    /**
     * Formats strings from JSON objects and merges them together with a given text template
     *
     * @param tpl The template resource name, or "@" followed by the path of the ticket value naming it
     * @param p The JSON ticket
     * @return the processed template.
     * @throws Exception on a malformed template or ticket value
     */
    private String formatTemplate(String tpl, JSONObject p) throws Exception {
        String btpl= tpl;
        // A leading '@' means the resource name itself is read from the ticket at the given path.
        if (tpl.startsWith("@")) {
            btpl= getNestedString(p, tpl.substring(1));
        }
        // read file, stored in plain text format
        byte[] bt= AndroidUtils.readRawResourceBytes(app.getContext(), btpl);
        StringBuffer sb= new StringBuffer(ResponseParser2.decodeText(bt));
        int ls;
        // Skipping past each inserted value keeps ticket data that contains "$(" from being
        // treated as a placeholder.
        for (int nxt= sb.indexOf("$("); nxt >= 0; nxt= sb.indexOf("$(", nxt+ls)) {
            int p2= sb.indexOf(")", nxt);
            if (p2 < 0) throw new Exception(") missing in Template - "+sb.substring(nxt, nxt+12)+"...");
            char format= ' ';
            // A ",f" just before ')' selects format f. p2 is moved back so the path excludes it,
            // and each format case restores p2 so the replacement covers the whole placeholder.
            if (sb.charAt(p2-2) == ',') {
                format= sb.charAt(p2-1);
                p2-= 2; }

            String x= getNestedString(p, sb.substring(nxt+2, p2));
            switch (format) {
                case ' ':
                    // No format given
                    break;
                // Converts cents to units with two decimals: 1234 gives "12.34" and 5 gives
                // "0.05".
                case 'c':
                    // Format cents
                    x= Integer.valueOf(x) / 100 + "." + ( Integer.valueOf(x) / 10 % 10) + (Integer.valueOf(x) % 10);
                    p2+= 2;
                    break;
                case 'd':
                    // Format date/time: convert yyyy-mm-dd hh:mm to yyyy-mm-dd hh:mm or dd.mm.yy followed by the time
                    if (x.charAt(4) != '-' || x.charAt(7) != '-' || " T".indexOf(x.charAt(10)) < 0
                            || x.charAt(13) != ':' || x.length() < 16)
                        throw new Exception("bad date/time format: "+x);
                    // ISO output drops the seconds. The other form gives dd.mm.yy and keeps
                    // everything from index 11 onward, including any seconds.
                    if (AppSettings.getInstance().useIsoDateFormat())
                        x= x.substring(0, 4)+"-"+x.substring(5, 7)+"-"+x.substring(8, 10)+" "+x.substring(11, 16);
                    else
                        x= x.substring(8, 10)+"."+x.substring(5, 7)+"."+x.substring(2, 4)+" "+x.substring(11);
                    p2+= 2;
                    break;
                default:
                    throw new Exception("unknown tpl var format: "+format);
            }
            sb.replace(nxt, p2+1, x);
            ls= x.length(); // continue searching after the inserted string
        }
        return sb.toString();
    }
}
