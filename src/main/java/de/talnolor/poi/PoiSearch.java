/*
 * Finds locations near a given point, either from a server or, in offline mode, from local data.
 * search picks between offline data, a plain location lookup and a parameterised POI query. When a
 * server reply holds exactly one location that still needs details, search repeats the lookup for
 * that entry. Both request helpers build a URL from configuration keys, send it through the shared
 * connection, parse the reply with a ResponseParser and raise a TalnolorException when the parser
 * reports an error code.
 */
package de.talnolor.poi;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Location;
import de.talnolor.data.offline.LocalLocationFinder;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.main.TalnolorException;
import de.talnolor.main.ResponseParser;
import de.talnolor.utils.AndroidUtils;

import java.util.Hashtable;
import java.util.Vector;

public class PoiSearch {

    /**
     * Returns null when the connection is already cancelled. The offline branch is taken if POI
     * search is disabled, if there is no network while offline is supported, or if offline mode is
     * on. Only offline mode together with offline support gives local results. For example, no
     * network with offline support but offline mode off yields an empty vector.
     */
    public static Vector<Location> search(Context context, TalnolorConnection con, Location l, int type, String filter, int stopClass, boolean checkInside, boolean bbox, int minx, int maxx, int miny, int maxy
    ) throws TalnolorException {
        Vector<Location> vec = null;

        if (con.isCancelled())
            return null;

        vec = new Vector<Location>();

        // Online search only if POI search is enabled, the network is usable and offline mode is off;
        // otherwise fall back to the local data if available
        if (!AppConfig.getInstance().isPoiSearchEnabled()
                || (AndroidUtils.isNetworkConnected(context) == false && AppConfig.getInstance().isOfflineSupported())
                || AppConfig.getInstance().isOfflineMode()) {
            if (AppConfig.getInstance().isOfflineMode() && AppConfig.getInstance().isOfflineSupported()) {
                return LocalLocationFinder.findNearby(l);
            }
            return vec;
        }

        // Type 0 without a bounding box is treated as a plain location lookup around l rather than
        // a typed POI query.
        if ((type == 0) && (bbox == false)) {
            vec = requestLocation(context, con, l);
        } else {
            vec = requestPois(context, con, l, type, filter, stopClass, checkInside, bbox, minx, maxx, miny, maxy);
        }

        if (con.isCancelled())
            return null;

        /*
		 * If the result is only one ... get details for this location
		 */
        if ((vec.size() == 1) && (vec.elementAt(0).needsDetails())) {
            // The details lookup replaces the whole result, so the returned vector may then be
            // empty or hold several entries.
            vec = requestLocation(context, con, vec.elementAt(0));
        }

        return vec;
    }

    private static Vector<Location> requestPois(Context context, TalnolorConnection con, Location l, int type, String filter, int stopClass,
                                                boolean checkInside, boolean bbox, int minx, int maxx, int miny, int maxy) throws TalnolorException {
        int count;
        String request;
        ResponseParser parser;
        Vector<Location> vec = null;

        TalnolorRequestParams r = new TalnolorRequestParams((AppConfig.getInstance().getString("URL_" + "POI" + "_SERVER")), (AppConfig.getInstance().getString("URL_"
                + "POI" + "_DOCUMENT")));

        r.addDefaultParams(context);

        parser = new ResponseParser(context);

        count = 0;
        // Extra fixed parameters come from consecutive indexed keys starting at 0. The loop stops
        // at the first missing index, so with keys 0 and 1 present and 2 absent exactly two pairs
        // are added.
        while (AppConfig.getInstance().hasKey("URL_POI_KEY_" + count)) {
            r.addParameter(AppConfig.getInstance().getString("URL_POI_KEY_" + count), AppConfig.getInstance().getString("URL_POI_VAL_" + count));
            ++count;
        }

        r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_NUMBER"), "30");
        // The default count of 30 is always added first. A nonzero stop class adds the same count
        // key again with 1.
        if (stopClass != 0) {
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_STOPCLASS"), "" + stopClass);
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_NUMBER"), "1");
        }
        if (l.getAttribute() != null) {
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_ATTR"), l.getAttribute());
        }

        r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_LOC"), "" + type);

        // The box is only sent when the MINX key is configured, and the other three box keys are
        // then assumed present. Otherwise the point coordinates of l are sent even if bbox is
        // true.
        if (bbox && AppConfig.getInstance().hasKey("URL_" + "POI" + "_MINX")) {
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_MINX"), "" + minx);
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_MAXX"), "" + maxx);
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_MINY"), "" + miny);
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_MAXY"), "" + maxy);
        } else {
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_X"), "" + l.getX());
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_Y"), "" + l.getY());
        }

        // filter must not be null, since equals is called on it. An empty filter sends no type
        // parameter.
        if (filter.equals("") == false) {
            r.addParameter(AppConfig.getInstance().getString("URL_" + "POI" + "_TYPE"), filter);
        }

        if (con.isCancelled())
            return null;

        request = con.request(TalnolorRequestParams.resolveUrl(context, r.getUrl()));
        vec = parser.parseLocations(request, checkInside);

        // Parse errors surface through the parser's error code rather than an exception from
        // parseLocations, and any parsed locations are discarded.
        if (parser.getErrorCode() != null) {
            throw new TalnolorException(parser.getErrorCode(), parser.getErrorMessage());
        }

        return vec;
    }

    private static Vector<Location> requestLocation(Context context, TalnolorConnection con, Location l) throws TalnolorException {
        Vector<Location> vec = null;

        // Returns an empty vector rather than null, so the caller's size check still works.
        if (!AppConfig.getInstance().isLocationSearchEnabled()) {
            return new Vector<Location>();
        }

        TalnolorRequestParams r = new TalnolorRequestParams((AppConfig.getInstance().getString("URL_" + "LOCATION" + "_SERVER")), (AppConfig
                .getInstance().getString("URL_" + "LOCATION" + "_DOCUMENT")));
        ResponseParser parser = new ResponseParser(context);

        // The query string is built from l before the cancellation check, then appended after "?"
        // and sent with an XML content type header.
        String genLoc = parser.createLocationRequest(l);

        if (con.isCancelled()) {
            return null;
        }

        Hashtable<String, String> reqProps = new Hashtable<String, String>();
        reqProps.put("Content-Type", "application/xml");

        String request = con.requestWithHeaders(TalnolorRequestParams.resolveUrl(context, r.getUrl()) + "?" + genLoc, reqProps);
        vec = parser.parseLocations(request, false);

        if (parser.getErrorCode() != null) {
            throw new TalnolorException(parser.getErrorCode(), parser.getErrorMessage());
        }

        return vec;
    }

}
