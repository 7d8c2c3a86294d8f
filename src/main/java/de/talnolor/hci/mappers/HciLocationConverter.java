package de.talnolor.hci.mappers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.talnolor.data.DateTime;
import de.talnolor.data.Icon;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.adapter.JsonStationBoardEntry;
import de.talnolor.data.adapter.RouteEntryJson;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_StationBoard;
import de.talnolor.push.hci.HciClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts locations between the app and HCI. The HCI location id (lid) is the app location's
 * data string, so a location survives the round trip; coordinates go out as its crd too.
 */
public class HciLocationConverter {

    public HCILocation toHciLocation(Location location) {
        HCILocation hciLocation = new HCILocation();
        hciLocation.setLid(location.getData());
        hciLocation.setName(location.getName());
        hciLocation.setType(toHciType(location.getType()));
        hciLocation.setExtId(location.getId());
        if (location.getGeoPoint() != null) {
            HCICoord crd = new HCICoord();
            crd.setX(location.getX());
            crd.setY(location.getY());
            hciLocation.setCrd(crd);
        }
        return hciLocation;
    }

    /**
     * Callers pass the result's common tables (or null); the products serving the location are read from them.
     */
    public Location convertLocation(HCILocation hciLocation, HCICommon common) {
        Location location = new Location(hciLocation.getName(), hciLocation.getLid());
        if (hciLocation.getType() != null) {
            location.setType(toAppType(hciLocation.getType()));
        }
        if (hciLocation.getExtId() != null) {
            location.setId(hciLocation.getExtId());
        }
        HCICoord crd = hciLocation.getCrd();
        if (crd != null) {
            location.setX(crd.getX());
            location.setY(crd.getY());
        }
        for (int i = 0; hciLocation.getPRefL() != null && common != null && common.getProdL() != null && i < hciLocation.getPRefL().size(); i++) {
            HCIProduct product = common.getProdL().get(hciLocation.getPRefL().get(i));
            location.getProducts().add(new ServingProduct(product, ConnectionJsonConverter.getGson().fromJson(toStyleJson(product, common), Icon.class)));
        }
        return location;
    }

    /** A product serving a location, as the common product table names it, with its icon (toStyleJson). */
    private static final class ServingProduct implements Product {

        private final HCIProduct product;
        private final Icon icon;

        ServingProduct(HCIProduct product, Icon icon) {
            this.product = product;
            this.icon = icon;
        }

        @Override
        public String getName() {
            return product.getName();
        }

        @Override
        public String getShortName() {
            return product.getLine() != null ? product.getLine() : product.getName();
        }

        @Override
        public String getLongName() {
            return product.getName();
        }

        @Override
        public String getLineName() {
            return product.getLine();
        }

        @Override
        public String getCategory() {
            return product.getCat();
        }

        @Override
        public int getProductClass() {
            return product.getCls();
        }

        @Override
        public Icon getIcon() {
            return icon;
        }
    }

    /**
     * The journeys of a station board answer, with line, category, product class, icon, direction and
     * their stop at the board's station (JsonStationBoardEntry). An answer with an error gives no
     * journeys; callers read the error through HciConverter.toRequestResult.
     */
    public List<RequestRepository> parseJourneys(HCIResult result) {
        List<RequestRepository> journeys = new ArrayList<>();
        if (result == null || result.getSvcResL() == null || result.getSvcResL().isEmpty()) {
            return journeys;
        }
        HCIServiceResultFrame frame = result.getSvcResL().get(0);
        if (frame.getErr() != HCIServiceError.OK || frame.getRes() == null) {
            return journeys;
        }
        HCIServiceResult_StationBoard board = HciClient.createGson().fromJson(frame.getRes(), HCIServiceResult_StationBoard.class);
        if (board.getJnyL() == null) {
            return journeys;
        }
        for (HCIJourney jny : board.getJnyL()) {
            JsonObject json = new JsonObject();
            HCICommon common = board.getCommon();
            if (jny.getProdX() >= 0 && common != null && common.getProdL() != null) {
                HCIProduct product = common.getProdL().get(jny.getProdX());
                putIfSet(json, "lineName", product.getLine());
                putIfSet(json, "cat", product.getCat());
                putIfSet(json, "trainName", product.getName());
                json.addProperty("prodCls", product.getCls());
                json.add("style", toStyleJson(product, common));
            }
            putIfSet(json, "dest", jny.getDirTxt());
            // the journey's first stop is where an arrival comes from
            if (!jny.getStopL().isEmpty() && jny.getStopL().get(0).getLocX() >= 0 && common != null && common.getLocL() != null) {
                putIfSet(json, "org", common.getLocL().get(jny.getStopL().get(0).getLocX()).getName());
            }
            if (jny.getStbStop() != null) {
                putIfSet(json, "platform", jny.getStbStop().getDPlatfS());
                json.add("stbStop", toStopJson(jny.getStbStop(), common));
            }
            // all the journey's stops, as JsonJourney.getAllStops reads them
            JsonArray stops = new JsonArray();
            for (HCIJourneyStop stop : jny.getStopL()) {
                stops.add(toStopJson(stop, common));
            }
            JsonObject allStops = new JsonObject();
            allStops.add("stops", stops);
            // the journey's day, from which the board counts down to its times
            allStops.add("date", ConnectionJsonConverter.createGson().toJsonTree(HciConverter.parseDate(jny.getDate()), DateTime.class));
            json.add("allstops", allStops);
            journeys.add(new JsonStationBoardEntry(json));
        }
        return journeys;
    }

    /**
     * A stop as RouteEntryJson stores it: its location from the common table with the products serving it,
     * times as time codes (HciConverter.parseTime), planned platforms and cancellations.
     */
    public JsonObject toStopJson(HCIJourneyStop stop, HCICommon common) {
        JsonObject json = new JsonObject();
        if (stop.getLocX() >= 0 && common != null && common.getLocL() != null) {
            Location location = convertLocation(common.getLocL().get(stop.getLocX()), common);
            json.add("loc", ConnectionJsonConverter.getGson().toJsonTree(location, Location.class));
            json.add("prods", RouteEntryJson.toJson(location.getProducts()));
        }
        json.addProperty("arrTime", HciConverter.parseTime(stop.getATimeS()));
        json.addProperty("depTime", HciConverter.parseTime(stop.getDTimeS()));
        json.addProperty("rtArrTime", HciConverter.parseTime(stop.getATimeR()));
        json.addProperty("rtDepTime", HciConverter.parseTime(stop.getDTimeR()));
        putIfSet(json, "arrPlat", stop.getAPlatfS());
        putIfSet(json, "depPlat", stop.getDPlatfS());
        json.addProperty("arrCncl", stop.getACncl());
        json.addProperty("depCncl", stop.getDCncl());
        return json;
    }

    /** The product's icon as a style (Icon) stores it: its res names the product (ProductStyle); null without one. */
    public JsonObject toStyleJson(HCIProduct product, HCICommon common) {
        if (product.getIcoX() < 0 || common.getIcoL() == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        putIfSet(json, "res", common.getIcoL().get(product.getIcoX()).getRes());
        return json;
    }

    private static void putIfSet(JsonObject json, String key, String value) {
        if (value != null) {
            json.addProperty(key, value);
        }
    }

    private static String toHciType(int type) {
        switch (type) {
            case Location.TYPE_STATION:
                return "S";
            case Location.TYPE_ADDRESS:
                return "A";
            case Location.TYPE_POI:
                return "P";
            default:
                return null;
        }
    }

    private static int toAppType(String type) {
        switch (type) {
            case "S":
                return Location.TYPE_STATION;
            case "A":
                return Location.TYPE_ADDRESS;
            case "P":
                return Location.TYPE_POI;
            default:
                return 0;
        }
    }
}
