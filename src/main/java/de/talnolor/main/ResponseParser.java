package de.talnolor.main;

import android.content.Context;

import de.talnolor.data.Location;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The XML of the location server: a request names a location by its data string
 * (&lt;LocValRequest&gt;&lt;Location name=".." data=".."/&gt;), an answer lists locations the
 * same way or reports &lt;Err code=".." text=".."/&gt;.
 */
public class ResponseParser implements ActionCallback {

    private Vector<Location> locations;
    private String errorCode;
    private String errorMessage;

    public ResponseParser(Context context) {
    }

    public String createLocationRequest(Location location) {
        return "<LocValRequest><Location name=\"" + escape(location.getName()) + "\" data=\"" + escape(location.getData()) + "\"/></LocValRequest>";
    }

    /**
     * The locations of the answer; errors are kept for getErrorCode. checkInside is answered by the
     * server, which sends only locations inside the asked area. No answer (null: the request failed
     * or was cancelled) has none.
     */
    public Vector<Location> parseLocations(String response, boolean checkInside) {
        new ResponseParser2(this).parse(response != null ? response : "");
        return locations;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void onStart() {
        locations = new Vector<>();
        errorCode = null;
        errorMessage = null;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public boolean onRequest(String tag, Hashtable<String, String> attributes, boolean empty, String content) {
        if ("Location".equals(tag) && attributes.get("data") != null) {
            locations.add(new Location(attributes.get("name"), attributes.get("data")));
        } else if ("Err".equals(tag)) {
            errorCode = attributes.get("code");
            errorMessage = attributes.get("text");
        }
        return false;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
