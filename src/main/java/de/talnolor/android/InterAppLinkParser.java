/*
 * Turns incoming app links into screens. handleUri flattens the query string into a map and uses
 * the host (map, query, stboard, trainsearch or import) to choose one open method. Each open
 * method builds a location or request from known keys and shows it through the AppContext
 * activity. Dates and times are read by the shared parseDateTime. Import links with a vh parameter
 * are the only ones that start a thread: a cancellable loading dialog is shown, and
 * DeepLinkRequestTask later opens the result or calls dismissLoadingDialog.
 */
package de.talnolor.android;

import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.trainsearch.TrainSearchRequest;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.AppUtils;
import de.talnolor.nav.Screen;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushRegistry;
import de.talnolor.trainsearch.ui.TrainSearchScreen;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.stationtable.request.StationTableScreenFactory;
import de.talnolor.utils.DisplayFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Parse Links like these:
 * <p>
 * <ul>
 * <li>haf://query?journeyOptions=63&minChangeTime=-1&journeyProducts=16382&sotMode=4&timeSel=depart
 * &start=yes&schedBestChange=normal&hcp=0&hcpWheel=invalid&hcpBlind=invalid&registerStation=no&date=12.05.15
 * &time=11:34&Z=Schuterweg&ZPoiID=A%3D0%40O%3DSchuterweg%40H%3D90490130%40U%3D0%40X%3D8638800%40Y%3D50157200%40L%3D000035730&ZPOI=0
 * &ZADR=0&ZID=A%3D0%40O%3DSchuterweg%40H%3D90490130%40U%3D0%40X%3D8638800%40Y%3D50157200%40L%3D000035730
 * &S=Osio&SPoiID=A%3D0%40O%3DOsio%2C%20Zur%20Loipe%40H%3D17890001%40U%3D0%40X%3D8729203%40Y%3D50168496%40L%3D000000003
 * &SPOI=0&SADR=0&SID=A%3D0%40O%3DOsio%2C%20Zur%20Loipe%40H%3D17890001%40U%3D0%40X%3D8729203%40Y%3D50168496%40L%3D000000003</li>
 * <li>haf://stboard?date=12.05.15&boardType=dep&OID=A%3D4%40O%3DWolfsburg%20Hauptbahnhof%40X%3D10783803
 * %40Y%3D52427529%40U%3D80%40L%3D008000105%40B%3D1%40p%3D1429785331&time=18:00&input=Wolfsburg
 * &inputID=A%3D4%40O%3DWolfsburg%20Hauptbahnhof%40X%3D10783803%40Y%3D52427529%40U%3D80%40L%3D008000105%40B%3D1%40p%3D1429785331&start=yes</li>
 * <li>haf://trainsearch?input=&date=18.11.15&filterEquiv=yes&time=10:26&stopOnly=no
 * &station=Weimar%20Hbf&stationID=00008010</li>
 * </ul>
 */
public class InterAppLinkParser {
    private static final Pattern equalsPattern = Pattern.compile("=");

    // the opened dialog
    static AlertDialog progressDialog = null;

    /**
     * Transform all Query parameters to a Hashmap
     *
     * @param uri the link to read
     * @return the query parameters, empty values mapped to null
     */
    protected static HashMap<String, String> parseQueryParams(Uri uri) {

        // Parameters without a value, such as "input=" or a bare "flag", are stored as null.
        // Callers must therefore test presence with containsKey, because get() returns null for
        // both missing and empty keys.
        HashMap<String, String> params = new HashMap<>();
        Set<String> keys = uri.getQueryParameterNames();

        for (String key : keys) {
            // getQueryParameter returns the first value of a repeated key in decoded form. Later
            // duplicates are ignored.
            String val = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(val)) {
                // if there is no value set, we assume this is a flag without value
                // we handle this flag as a normal parameter with an null value
                params.put(key, null);
            } else {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }

    /**
     * handle Incoming Links and start the app
     *
     * @param uri the incoming link
     * @return true if the link can resolve the uri
     */
    public static boolean handleUri(AppContext appContext, Uri uri) {
        // A link without a host makes the string switch below throw. The catch then leaves the
        // result false.
        String host = uri.getHost();
        HashMap<String, String> queryParams = parseQueryParams(uri);
        boolean result = false;
        try {
            int mode;
            switch (host) {
                case "map":
                    mode = 0;
                    break;
                case "query":
                    mode = 1;
                    break;
                case "stboard":
                    mode = 2;
                    break;
                case "trainsearch":
                    mode = 3;
                    break;
                case "import":
                    mode = 4;
                    break;
                default:
                    mode = -1;
                    break;
            }

            // The second switch maps each mode to its open method. An unknown host (-1) falls
            // through and stays unhandled.
            switch (mode) {
                case 0:
                    // map mode
                    result = openMobilityMap(appContext, queryParams);
                    break;
                case 1:
                    // Connection request
                    result = openJourneySearch(appContext, queryParams);
                    break;
                case 2:
                    // Stationboard
                    result = openDepartureBoard(appContext, queryParams);
                    break;
                case 3:
                    // Trainsearch
                    result = openTrainSearch(appContext, queryParams);
                    break;
                case 4:
                    // Import
                    result = dispatchMode(appContext, queryParams);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any failure in an open method is logged and reported as false. This includes a
            // NumberFormatException from a non-numeric coordinate, date, time or bitmask, and an
            // index error from a malformed date.
            Log.e("InterAppParser", "Error while parsing Uri", e);
        }

        return result;
    }

    /**
     * Dispatch import requests by their mode
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return true if the link was handled
     */
    private static boolean dispatchMode(AppContext appContext, HashMap<String, String> queryParams) {
        boolean result = false;

        // A link without mode is rejected. "mode=" is present but null, so the switch throws and
        // handleUri turns that into false.
        if (!queryParams.containsKey("mode")) {
            return false;
        }

        // "conrec" and "arrival" share one path. Any other mode leaves result false.
        switch (queryParams.get("mode")) {
            case "loc":
                result = openStationTable(appContext, queryParams);
                break;
            case "conrec":
            case "arrival":
                result = openVehicleConnection(appContext, queryParams);
                break;
        }

        return result;
    }

    /**
     * Open a Vehicle (Train) Recording
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return true if the request was started
     */
    private static boolean openVehicleConnection(AppContext appContext, HashMap<String, String> queryParams) {
        if (!queryParams.containsKey("vh")) {
            return false;
        }

        String vh;
        try {
            // This decodes a second time, on top of the decoding getQueryParameter already did.
            // Escapes still left after the first pass, such as "%40", are resolved again.
            vh = URLDecoder.decode(queryParams.get("vh"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }

        ConnectionRequest cRequest = ConnectionRequest.parse(vh);
        // The same TalnolorConnection goes to the dialog's cancel listener and to the task, so
        // cancelling the dialog reaches the running request.
        TalnolorConnection loadingStatus = PushRegistry.createConnection(appContext.getContext());

        // Show Loading Dialog
        InterAppLinkParser.showLoadingDialog(appContext, loadingStatus);

        // Start Async Request
        Thread task = new Thread(new DeepLinkRequestTask(appContext, cRequest, loadingStatus));
        // Returns true as soon as the thread has started. The outcome arrives later through
        // DeepLinkRequestTask.
        task.start();

        return true;
    }

    /**
     * Open a Station on the Station Table
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return true if the station table was opened
     */
    private static boolean openStationTable(AppContext appContext, HashMap<String, String> queryParams) {
        // Both name and lid must be present. Either one may still be null when it was given
        // without a value.
        if (!queryParams.containsKey("name") || !queryParams.containsKey("lid"))
            return false;


        Location loc = new Location(queryParams.get("name"), queryParams.get("lid"));
        JourneyRequest stReq = new JourneyRequest(loc, new DateTime(), true);
        StationTableRequestFragment f = new StationTableRequestFragment(appContext);

        // Only a location of type 1 is preset on the fragment. For other types the fragment is
        // shown without a request.
        if (loc.getType() == 1) {
            f.setRequest(stReq);
        }

        Screen sc = StationTableScreenFactory.createScreen(appContext, f, stReq);
        // Nothing has been shown yet at this point, so returning false leaves navigation
        // unchanged.
        if (sc == null) {
            return false;
        }

        // The fragment goes into the departure stack first, and the screen is then shown on top of
        // it.
        appContext.getActivity().showScreenInStack(f, null, "departure", 12);
        appContext.getActivity().showScreen(sc, f, "departure", 7, true);

        return true;
    }

    /**
     * Show Loading Dialog
     *
     * @param appContext the app context
     * @param loadingStatus the running request, cancelled with the dialog
     */
    private static void showLoadingDialog(AppContext appContext, TalnolorConnection loadingStatus) {
        // build the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext.getContext());
        builder.setMessage(R.string.haf_push_load_connection)
                .setOnCancelListener(new CancelRequestListener(loadingStatus));
        // The dialog is built on the caller's thread, but it is shown on the UI thread through the
        // posted runnable.
        Runnable showDialogRunnable = new ShowDialogRunnable(builder);

        appContext.getActivity().runOnUiThread(
                showDialogRunnable
        );
    }

    /**
     * Close the Loading Dialog
     *
     * @param appContext the app context
     */
    static void dismissLoadingDialog(AppContext appContext) {
        // Called when reconstruction yields no connection. It closes the dialog held in
        // progressDialog and posts a failure toast to the UI thread.
        progressDialog.dismiss();
        appContext.getActivity().runOnUiThread(new PushLoadFailedToast(appContext));
    }

    /**
     * Create and push a mobilityMap BasicMapScreen
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return true if the map was opened
     */
    private static boolean openMobilityMap(AppContext appContext, HashMap<String, String> queryParams) {
        // The map opens only if "mobilitymap" is one of the configured navigation stack names. The
        // loop ORs the match result of every entry.
        String[] nameResArray = appContext.getContext().getResources().getStringArray(R.array.haf_nav_stacknames);
        boolean mobilityMapHandler = false;
        for (int i = 0; i < nameResArray.length; i++) {
            mobilityMapHandler |= "mobilitymap".equals(nameResArray[i]);
        }
        if (!mobilityMapHandler) {
            // No handler for mobility available
            appContext.getActivity().runOnUiThread(new MapUnavailableToast(appContext));
            return false;
        }

        Location jumpTarget;
        // X and Y must both be present and are parsed as integers. For example,
        // X=8638800&Y=50157200 gives a location at those raw values, named by NAME or otherwise by
        // the current-position string.
        if (queryParams.containsKey("X") && queryParams.containsKey("Y")) {
            // Got Coordinates as Arguments
            int y = Integer.parseInt(queryParams.get("Y"));
            int x = Integer.parseInt(queryParams.get("X"));
            String defaultName = appContext.getContext().getString(R.string.haf_current_position);
            String name = queryParams.containsKey("NAME") ? queryParams.get("NAME") : defaultName;
            jumpTarget = new Location(name, x, y);
            jumpTarget.setType(3);
            jumpTarget.setFromCoordinates(true);
        } else {
            // Without coordinates, a template of type 98 is resolved through AppUtils.
            // openJourneySearch uses the same type for its current-position start.
            Location template = new Location();
            template.setType(98);

            jumpTarget = AppUtils.resolveLocationDefault(appContext, template, null, null, 0);
        }

        // A null result means no position could be found. The user gets a toast, and nothing else
        // is shown.
        if (jumpTarget == null) {
            // Couldn't find mobility position
            appContext.getActivity().runOnUiThread(new NoPositionToast(appContext));
            return false;
        } else {
            // follow normal flow to show mobility map
            appContext.getActivity().setMainStack("mobilitymap", false);
            BasicMapScreen mapScreen = new BasicMapScreen("mobilitymap", appContext, null);
            // The bounds consist of the one target point.
            mapScreen.showBounds(new MapPolylineOptions().points(new GeoPoint[]{jumpTarget.getGeoPoint()}));
            appContext.getActivity().showScreenInStack(mapScreen, null, "mobilitymap", 12);
            return true;
        }
    }

    /**
     * Open a JourneySearch
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return always true
     */
    private static boolean openJourneySearch(AppContext appContext, HashMap<String, String> queryParams) {

        // Parse Destination
        Location dest = null;
        // Z takes precedence over the coordinate form. ZADR=1 wins over ZPOI=1, so both set gives
        // type 2, and neither set gives type 1; the sample's ZADR=0 and ZPOI=0 give type 1.
        if (queryParams.containsKey("Z")) {
            String ZCookie = queryParams.get("Z");
            int destType = 1;
            if ("1".equals(queryParams.get("ZADR"))) {
                destType = 2;
            } else if ("1".equals(queryParams.get("ZPOI"))) {
                destType = 3;
            }

            // When ZID is present, the location carries that id as well as the name.
            if (queryParams.containsKey("ZID")) {
                dest = new Location(ZCookie, queryParams.get("ZID"));
            } else {
                dest = new Location(ZCookie);
            }
            dest.setType(destType);
            dest.setUserDefined(true);
        } else if ("1".equals(queryParams.get("ZKOORD")) && !(AppSettings.getInstance().isPositioningDisabled())) {
            DateTime creation = new DateTime();
            int zX = Integer.parseInt(queryParams.get("ZX"));
            int zY = Integer.parseInt(queryParams.get("ZY"));
            String zName = queryParams.containsKey("ZNAME") ? queryParams.get("ZNAME") :
                    DisplayFormatter.formatGeoCoordinate(appContext.getContext(), new GeoPoint(zY, zX));
            dest = new Location(zName);
            dest.setX(zX);
            dest.setY(zY);
            dest.setType(4);
        }

        // Parse Start
        Location start = null;
        // The start is parsed like the destination, using the S-prefixed keys.
        if (queryParams.containsKey("S")) {
            String SCookie = queryParams.get("S");
            int startType = 1;
            if ("1".equals(queryParams.get("SADR"))) {
                startType = 2;
            } else if ("1".equals(queryParams.get("SPOI"))) {
                startType = 3;
            }

            if (queryParams.containsKey("SID")) {
                start = new Location(SCookie, queryParams.get("SID"));
            } else {
                start = new Location(SCookie);
            }
            start.setType(startType);
            start.setUserDefined(true);
        } else if ("1".equals(queryParams.get("SKOORD")) && !(AppSettings.getInstance().isPositioningDisabled())) {
            DateTime creation = new DateTime();
            int zX = Integer.parseInt(queryParams.get("SX"));
            int zY = Integer.parseInt(queryParams.get("SY"));
            String zName = queryParams.containsKey("SNAME") ? queryParams.get("SNAME") :
                    DisplayFormatter.formatGeoCoordinate(appContext.getContext(), new GeoPoint(zY, zX));
            start = new Location(zName);
            start.setX(zX);
            start.setY(zY);
            start.setType(4);
        } else if (!(AppSettings.getInstance().isPositioningDisabled())) {
            start = new Location();
            start.setName(appContext.getContext().getString(R.string.haf_current_position));
            start.setType(98);
            // Current Position as Default
        }

        // Parse Via
        Location[] viaLocs = new Location[AppSettings.getInstance().getMaxViaCount()];
        // A single V fills slot 0. Otherwise V1, V2 and so on fill slots from 0 until a number is
        // missing: V1 and V2 without V3 fill slots 0 and 1.
        if (queryParams.containsKey("V")) {
            String ZCookie = queryParams.get("V");
            viaLocs[0] = new Location(ZCookie);
            viaLocs[0].setUserDefined(true);
        } else if (queryParams.containsKey("V1")) {
            int i = 1;
            do {
                String vActCookie = queryParams.get("V" + i);
                viaLocs[i - 1] = new Location(vActCookie);
                viaLocs[i - 1].setUserDefined(true);
                i++;
            } while (queryParams.containsKey("V" + i) && i <= AppSettings.getInstance().getMaxViaCount());
        }

        // Parse Products
        String jProdsString = null;
        // The bitmask becomes a 14-character string of 0s and 1s, least significant bit first, and
        // higher bits are dropped. The sample 16382 (binary 11111111111110) gives
        // "01111111111111".
        if (queryParams.containsKey("journeyProducts")) {
            String jProds = queryParams.get("journeyProducts");
            int pMask = Integer.valueOf(jProds);
            StringBuilder pString = new StringBuilder();
            for (int i = 0; i < 14; i++) {
                int act = pMask & 1;
                pString.append(act);
                pMask = pMask / 2;
            }
            jProdsString = pString.toString();
        }

        // Parse Journey Options
        boolean flagWheel = false,
                flagBlind = false,
                flagWalkBycicle = false,
                flagSloped = false;
        if (queryParams.containsKey("journeyOptions")) {
            // journey options as bitmask
            String jOptions = queryParams.get("journeyOptions");
            int pMask = Integer.valueOf(jOptions);
            // Bit 1 is sloped, 2 bicycle, 4 wheelchair and 8 blind. The sample 63 sets all four.
            flagWheel = (pMask & 4) != 0;
            flagBlind = (pMask & 8) != 0;
            flagWalkBycicle = (pMask & 2) != 0;
            flagSloped = (pMask & 1) != 0;
        }

        // Parse Minimum change time
        int minChangeTime = -1;
        if (queryParams.containsKey("minChangeTime")) {
            // The link value is accepted only if it equals one of the configured change times;
            // otherwise minChangeTime keeps -1. Because -1 also means "not set", the sample's -1
            // never reaches the request.
            int[] changing_times = appContext.getContext().getResources().getIntArray(R.array.haf_values_change_time);
            String mct = queryParams.get("minChangeTime");
            int act_mct = Integer.valueOf(mct);
            for (int i : changing_times) {
                if (i == act_mct) {
                    minChangeTime = i;
                }
            }
        }

        // Parse Time
        DateTime when = parseDateTime(queryParams);

        // Is Time departure or arrival?
        boolean isDeparture = true;
        // Only "arrive" selects arrival. Any other value, or no value, keeps departure.
        if (queryParams.containsKey("timeSel") && "arrive".equals(queryParams.get("timeSel"))) {
            isDeparture = false;
        }

        // Parse Mode
        int mode = 0;
        if (queryParams.containsKey("mode")) {
            try {
                // A non-numeric mode falls back to 0. Mode 1 sets offline-only search, 2 sets
                // online-only, and any other value leaves search mode unchanged with online-only
                // off.
                mode = Integer.parseInt(queryParams.get("mode"));
            } catch (Exception e) {
                mode = 0;
            }
        }

        // Parse request start or not
        // Executes the Request when true
        boolean requestNow = queryParams.containsKey("start") && dest != null && start != null;


        // Assemble Query!
        ConnectionRequest qreq = new ConnectionRequest(start, dest, when);
        qreq.setDeparture(isDeparture);
        // Every via slot is cleared first and then refilled from viaLocs. Slots without a parsed
        // via end up null.
        for (int vc = 0; vc < AppSettings.getInstance().getMaxViaCount(); vc++) {
            qreq.setVia(vc, null);
        }
        if (viaLocs != null) {
            for (int vc = 0; vc < viaLocs.length; vc++) {
                qreq.setVia(vc, viaLocs[vc]);
            }
        }
        // Stays null when the link has no journeyProducts.
        qreq.setProducts(jProdsString);
        if (minChangeTime != -1) {
            qreq.setMinChangeTime(minChangeTime);
        }
        qreq.setBicycle(flagWalkBycicle);
        qreq.setSloped(flagSloped);
        qreq.setWheelchair(flagWheel);
        qreq.setBlind(flagBlind);
        if (mode == 1) {
            qreq.setSearchMode(TalnolorDataTypes.SearchMode.OFFLINE_ONLY);
        }
        if (mode == 2) {
            qreq.setOnlineOnly(true);
        } else {
            qreq.setOnlineOnly(false);
        }

        // requestNow is true only when a start flag is present and both start and dest were
        // resolved. In that case the search runs immediately instead of only filling in the form.
        appContext.getActivity().openConnection(qreq, true, null, requestNow, false);

        return true;
    }

    /**
     * Open a StationTable
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return always true
     */
    private static boolean openDepartureBoard(AppContext appContext, HashMap<String, String> queryParams) {

        // Parse Input
        Location origInput = null;
        // Without input, the board request carries a null location.
        if (queryParams.containsKey("input")) {
            String inputCookie = queryParams.get("input");
            if (queryParams.containsKey("inputID")) {
                origInput = new Location(inputCookie, queryParams.get("inputID"));
            } else {
                origInput = new Location(inputCookie);
            }
            // A board input is always treated as type 1, whatever it names.
            origInput.setType(1);
            origInput.setUserDefined(true);
        }

        // Parse Time
        DateTime settedTime = parseDateTime(queryParams);

        // Parse BoardType
        boolean isDeparture = true;
        // Only "arr" selects arrivals. The sample's "dep" and any other value keep departures.
        if (queryParams.containsKey("boardType") && "arr".equals(queryParams.get("boardType"))) {
            isDeparture = false;
        }

        // Parse Request Now
        boolean activateRequestNow = queryParams.containsKey("start") && queryParams.containsKey("input");

        // The departure stack becomes the main stack before the board is shown. The board starts
        // its request only when both start and input are present.
        appContext.getActivity().setMainStack("departure", false);

        // Assemble Request
        final JourneyRequest jReq = new JourneyRequest(origInput, settedTime, isDeparture);

        appContext.getActivity().showStationTable(jReq, activateRequestNow);

        return true;
    }

    /**
     * Open a TrainSearch On a new Screen
     *
     * @param appContext the app context
     * @param queryParams the link parameters
     * @return always true
     */
    private static boolean openTrainSearch(AppContext appContext, HashMap<String, String> queryParams) {

        // Parse Number of Trainsearch
        String trainnumber = "";
        // The sample's "input=" is stored as null by parseQueryParams, so trainnumber becomes
        // null; the empty default applies only when input is missing entirely.
        if (queryParams.containsKey("input")) {
            trainnumber = queryParams.get("input");
        }

        // Parse Station
        Location station = null;
        // Only the station name is used, already decoded (Weimar%20Hbf becomes "Weimar Hbf").
        // stationID is not read here.
        if (queryParams.containsKey("station")) {
            String origInput = queryParams.get("station");
            station = new Location(origInput);
            station.setType(1);
            station.setUserDefined(true);
        }

        // Parse Time
        DateTime settedTime = parseDateTime(queryParams);

        // Assemble Request
        TrainSearchRequest trainSearchRequest = new TrainSearchRequest();
        trainSearchRequest.setTrainNumber(trainnumber);
        trainSearchRequest.setStation(station);
        trainSearchRequest.setDateTime(settedTime);
        // When date or time is missing from the link, the request follows the current date or
        // time, even though settedTime already holds the current value.
        trainSearchRequest.setUseCurrentDate(!queryParams.containsKey("date"));
        trainSearchRequest.setUseCurrentTime(!queryParams.containsKey("time"));

        // Apply the configured country filter if requested
        if ("1".equals(queryParams.get("countryFilter"))) {
            // Only countryFilter=1 applies the filter string from the settings.
            trainSearchRequest.setUicFilter(AppSettings.getInstance().getString("TRAINSEARCH_UIC_FILTER"));
        }

        // Build Screen and show it
        TrainSearchScreen trainSearchScreen = new TrainSearchScreen(appContext, null);
        trainSearchScreen.setRequest(trainSearchRequest);
        appContext.getActivity().setMainStack("trainsearch", false);
        appContext.getActivity().showScreenInStack(trainSearchScreen, null, "trainsearch", 12);

        return true;
    }

    /**
     * Parse Date and Time out of a queryParams hashmap
     *
     * @param queryParams the link parameters
     * @return DateTime for the setted parameters or actual time as Default
     */
    private static DateTime parseDateTime(HashMap<String, String> queryParams) {
        // Starts from the current date and time. Fields the link does not name keep that value.
        DateTime settedTime = new DateTime();
        if (queryParams.containsKey("date")) {
            // Date is formatted like "dd.mm.yy" or "dd.mm.yyyy"
            String dateS = queryParams.get("date");
            // The date is split on dots. For example, 12.05.15 gives day 12, month index 4
            // (Calendar months count from 0) and year 15.
            String[] dateArr = dateS.split("\\.");
            settedTime.set(Calendar.DATE, Integer.parseInt(dateArr[0]));
            settedTime.set(Calendar.MONTH, Integer.parseInt(dateArr[1]) - 1);
            int setYear = Integer.parseInt(dateArr[2]);
            // A two-digit year is placed in the 2000s, so 15 becomes 2015. A four-digit year such
            // as 2015 is used as it is.
            if (setYear < 100) {
                setYear = setYear + 2000;
            }
            settedTime.set(Calendar.YEAR, setYear);
        }

        if (queryParams.containsKey("time")) {
            String timeS = queryParams.get("time");
            // The time is split on the colon. For example, 18:00 gives hour 18 and minute 0, and
            // any part after a second colon is ignored.
            String[] timeArr = timeS.split("\\:");
            settedTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArr[0]));
            settedTime.set(Calendar.MINUTE, Integer.parseInt(timeArr[1]));
        }
        return settedTime;
    }
}
