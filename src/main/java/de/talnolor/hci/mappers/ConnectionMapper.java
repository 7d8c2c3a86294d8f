/*
 * parse keeps the first connection of parseAll's list. parseAll checks the first service frame,
 * decodes its res with HciClient's Gson into the trip search model, and builds one JsonObject per
 * outConL entry through toJson, wrapped in a JsonConnection. toJson sets the connection keys and
 * hands each section to section, its messages to messages and its fares to tariff. Stops go
 * through stop to the shared HciLocationConverter, and products, HIM messages and remarks are
 * looked up in the result's common tables by their index fields.
 */
package de.talnolor.hci.mappers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.adapter.JsonConnection;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIFareSet;
import de.talnolor.hci.model.HCIHimMessage;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_TripSearch;
import de.talnolor.hci.model.HCITariffRef;
import de.talnolor.hci.model.HCITariffResult;
import de.talnolor.push.hci.HciClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the connections of a TripSearch or Reconstruction answer (parse: the first) into the app's
 * stored connection form (JsonConnection). Stop times become time codes counted from the connection's
 * date; the messages (msgL) are read from the common HIM and remark tables, the fares (trfRes) with the
 * overview's fares (ovwTrfRefL) marked. A frame with an error throws an ErrorInfo with the server's errTxt,
 * or else the error's name; an answer without a connection gives null.
 */
public class ConnectionMapper {

    /**
     * One converter serves every stop and product style this mapper writes.
     */
    private final HciLocationConverter locationConverter = new HciLocationConverter();

    public Connection parse(HCIResult result) throws ErrorInfo {
        List<Connection> connections = parseAll(result);
        // The list is empty for a null result, no frames, a null res or a missing outConL, so all
        // of these give null.
        return connections.isEmpty() ? null : connections.get(0);
    }

    /** Every connection of the answer, in the server's order. */
    public List<Connection> parseAll(HCIResult result) throws ErrorInfo {
        List<Connection> connections = new ArrayList<>();
        // Only frame 0 is read; any further frames are ignored.
        if (result == null || result.getSvcResL() == null || result.getSvcResL().isEmpty()) {
            return connections;
        }
        HCIServiceResultFrame frame = result.getSvcResL().get(0);
        // The error check comes before res is decoded, so an error frame never reaches the trip
        // search model.
        if (frame.getErr() != HCIServiceError.OK) {
            throw new ErrorInfo(-1, frame.getErrTxt() != null ? frame.getErrTxt() : String.valueOf(frame.getErr()));
        }
        HCIServiceResult_TripSearch res = frame.getRes() == null ? null
                : HciClient.createGson().fromJson(frame.getRes(), HCIServiceResult_TripSearch.class);
        // The loop condition rechecks res and outConL, so a null res or list yields an empty list
        // instead of throwing.
        for (int i = 0; res != null && res.getOutConL() != null && i < res.getOutConL().size(); i++) {
            connections.add(new JsonConnection(toJson(res.getOutConL().get(i), res)));
        }
        return connections;
    }

    private JsonObject toJson(HCIConnection con, HCIServiceResult_TripSearch res) {
        HCICommon common = res.getCommon();
        // DateTime and OperatingPeriod are written with ConnectionJsonConverter's Gson, so
        // JsonConnection can read them back.
        Gson gson = ConnectionJsonConverter.createGson();
        // Every section's times are counted from this single date, which section also reuses as
        // its depDate.
        DateTime date = HciConverter.parseDate(con.getDate());
        JsonObject json = new JsonObject();
        json.add("depSt", stop(con.getDep(), common));
        json.add("arrSt", stop(con.getArr(), common));
        json.add("depDate", gson.toJsonTree(date, DateTime.class));
        json.add("opDays", gson.toJsonTree(HciConverter.convertServiceDays(con.getSDays(), res.getFpB(), res.getFpE()), OperatingPeriod.class));
        // parseTime gives a negative value for a duration it cannot read, and Math.max turns that
        // into 0.
        json.addProperty("dur", Math.max(HciConverter.parseTime(con.getDur()), 0));
        json.addProperty("useableTime", con.getUseableTime());
        json.addProperty("dist", 0);
        // trCnt counts the trains: one more than the changes.
        json.addProperty("trCnt", (con.getChg() == null ? 0 : con.getChg()) + 1);
        json.addProperty("ecoValue", 0d);
        json.addProperty("impAttrAvail", false);
        // Without ctxRecon the object gets neither recKey nor id.
        if (con.getCtxRecon() != null) {
            json.addProperty("recKey", con.getCtxRecon());
            // the id that tells stored connections apart (the server's cid only numbers a result's connections)
            json.addProperty("id", con.getCtxRecon());
        }
        if (con.getCksum() != null) {
            json.addProperty("checksum", con.getCksum());
        }
        // These keys get the same constant values for every connection this mapper builds.
        json.addProperty("badElIdx", -1);
        json.addProperty("hint", 0);
        json.addProperty("sotAllowed", false);
        json.addProperty("isPrefRoute", false);
        JsonArray sections = new JsonArray();
        // Sections keep the server's order in cs.
        for (HCIConSection section : con.getSecL()) {
            sections.add(section(section, date, common, gson));
        }
        json.add("cs", sections);
        json.add("msg", messages(con.getMsgL(), common));
        // A connection without trfRes gets no tariff key; the overview refs may be null.
        if (con.getTrfRes() != null) {
            json.add("tariff", tariff(con.getTrfRes(), con.getOvwTrfRefL()));
        }
        return json;
    }

    /**
     * JNY sections become journey sections, all others walks of their kind. A journey whose stops the
     * server sent (stopL) also gets them as all its stops.
     */
    private JsonObject section(HCIConSection section, DateTime date, HCICommon common, Gson gson) {
        JsonObject json = new JsonObject();
        json.add("depSt", stop(section.getDep(), common));
        json.add("arrSt", stop(section.getArr(), common));
        // The departure time comes from the section's departure stop and the arrival time from its
        // arrival stop; both are planned times.
        int dep = HciConverter.parseTime(section.getDep().getDTimeS());
        int arr = HciConverter.parseTime(section.getArr().getATimeS());
        // Both codes are turned into minutes before subtracting, so a day change works: dep 2350
        // and arr 2405 give 1430 and 1445 minutes, and 15 minutes becomes code 15. A negative
        // (unreadable) time makes the duration 0.
        json.addProperty("dur", dep >= 0 && arr >= 0 ? minutesToCode(codeToMinutes(arr) - codeToMinutes(dep)) : 0);
        json.addProperty("dist", section.getGis() != null ? section.getGis().getDist() : 0);
        json.addProperty("prefRote", false);
        json.addProperty("chgDur", 0);
        HCIJourney jny = section.getJny();
        // A section without a journey gets an empty message array.
        json.add("msg", messages(jny != null ? jny.getMsgL() : null, common));
        // A JNY section without jny is also written as a walk; gisType then gives UNKNOWN because
        // "JNY" has no case there.
        if (!"JNY".equals(section.getType()) || jny == null) {
            json.addProperty("class", "IVCS");
            json.add("gisType", gson.toJsonTree(gisType(section.getType()), IVGisType.class));
            json.addProperty("hidden", false);
            return json;
        }
        json.addProperty("class", "JourneyCS");
        json.add("depDate", gson.toJsonTree(date, DateTime.class));
        JsonObject journey = new JsonObject();
        // A negative prodX or a missing product table leaves out name, style, lineName and cat.
        HCIProduct product = jny.getProdX() >= 0 && common != null && common.getProdL() != null ? common.getProdL().get(jny.getProdX()) : null;
        if (product != null) {
            json.addProperty("name", product.getName());
            // toStyleJson returns null for a product without an icon, which Gson's add stores as
            // JsonNull.
            json.add("style", locationConverter.toStyleJson(product, common));
            putIfSet(journey, "lineName", product.getLine());
            putIfSet(journey, "cat", product.getCat());
        }
        putIfSet(journey, "dest", jny.getDirTxt());
        json.add("journey", journey);
        JsonArray stops = new JsonArray();
        // Without stopL the stops are only departure and arrival, and there is no allstops key.
        // With stopL, the same JsonArray is stored under both allstops and stops.
        if (jny.getStopL().isEmpty()) {
            stops.add(stop(section.getDep(), common));
            stops.add(stop(section.getArr(), common));
        } else {
            for (HCIJourneyStop stop : jny.getStopL()) {
                stops.add(stop(stop, common));
            }
            JsonObject allStops = new JsonObject();
            allStops.add("stops", stops);
            // This copies the depDate added above, so that line must come first.
            allStops.add("date", json.get("depDate"));
            allStops.add("restr", new JsonArray());
            journey.add("allstops", allStops);
        }
        json.add("stops", stops);
        json.add("parTr", new JsonArray());
        return json;
    }

    /** HIM messages with head, lead and text; remarks with their text. */
    private static JsonArray messages(List<HCIMessage> messages, HCICommon common) {
        JsonArray json = new JsonArray();
        // A null message list or null common tables give an empty array.
        for (int i = 0; messages != null && common != null && i < messages.size(); i++) {
            HCIMessage message = messages.get(i);
            JsonObject entry = new JsonObject();
            // himX wins over remX. A message with neither index, or whose table is missing, is
            // skipped by continue before global and color are added.
            if (message.getHimX() >= 0 && common.getHimL() != null) {
                HCIHimMessage him = common.getHimL().get(message.getHimX());
                entry.addProperty("type", "HIM");
                putIfSet(entry, "id", him.getHid());
                putIfSet(entry, "head", him.getHead());
                putIfSet(entry, "lead", him.getLead());
                putIfSet(entry, "text", him.getText());
                entry.addProperty("prio", him.getPrio());
            } else if (message.getRemX() >= 0 && common.getRemL() != null) {
                HCIRemark remark = common.getRemL().get(message.getRemX());
                entry.addProperty("type", "REM");
                // The remark's txtN is preferred over txtS.
                putIfSet(entry, "text", remark.getTxtN() != null ? remark.getTxtN() : remark.getTxtS());
                entry.addProperty("prio", remark.getPrio());
            } else {
                continue;
            }
            entry.addProperty("global", false);
            entry.addProperty("color", 0);
            json.add(entry);
        }
        return json;
    }

    /** The fare sets with their fares (as JsonConnectionOverview reads them); a fare that the overview refs name is shown in the overview. */
    public static JsonObject tariff(HCITariffResult trfRes, List<HCITariffRef> overviewRefs) {
        JsonArray sets = new JsonArray();
        // The indices s and f are what the overview refs point at, so both loops must keep the
        // server's order.
        for (int s = 0; s < trfRes.getFareSetL().size(); s++) {
            HCIFareSet fareSet = trfRes.getFareSetL().get(s);
            JsonArray fares = new JsonArray();
            for (int f = 0; f < fareSet.getFareL().size(); f++) {
                JsonObject fare = new JsonObject();
                putIfSet(fare, "name", fareSet.getFareL().get(f).getName());
                putIfSet(fare, "desc", fareSet.getFareL().get(f).getDesc());
                fare.addProperty("price", fareSet.getFareL().get(f).getPrc());
                putIfSet(fare, "cur", fareSet.getFareL().get(f).getCur());
                putIfSet(fare, "link", fareSet.getFareL().get(f).getShpCtx());
                boolean overview = false;
                // A ref with fareSetX 1 and fareX 0 marks only the first fare of the second set.
                // Null refs mark no fare, and extra or duplicate matches change nothing because of
                // the or-assignment.
                for (HCITariffRef ref : overviewRefs != null ? overviewRefs : new ArrayList<HCITariffRef>()) {
                    overview |= ref.getFareSetX() == s && ref.getFareX() == f;
                }
                fare.addProperty("overview", overview);
                fares.add(fare);
            }
            JsonObject set = new JsonObject();
            // The set's name is taken from the fare set's desc.
            putIfSet(set, "name", fareSet.getDesc());
            set.add("fares", fares);
            sets.add(set);
        }
        JsonObject json = new JsonObject();
        json.add("sets", sets);
        return json;
    }

    /** The walk kind of an HCI section type; types the app has no kind for are UNKNOWN. */
    private static IVGisType gisType(String type) {
        // String.valueOf turns a null type into "null", so the switch cannot throw and a null type
        // gives UNKNOWN.
        switch (String.valueOf(type)) {
            case "WALK":
                return IVGisType.WALK;
            case "TRSF":
                return IVGisType.TRANSFER;
            case "BIKE":
                return IVGisType.BIKE;
            case "KISS":
                return IVGisType.KISSRIDE;
            case "PARK":
                return IVGisType.PARKRIDE;
            case "TAXI":
                return IVGisType.TAXI;
            case "DEVI":
                return IVGisType.DEVIATION;
            default:
                return IVGisType.UNKNOWN;
        }
    }

    private JsonObject stop(HCIJourneyStop stop, HCICommon common) {
        // A missing stop becomes an empty object, so the depSt and arrSt keys are always present.
        return stop == null ? new JsonObject() : locationConverter.toStopJson(stop, common);
    }

    private static void putIfSet(JsonObject json, String key, String value) {
        if (value != null) {
            json.addProperty(key, value);
        }
    }

    /**
     * Turns an HHMM time code, whose hours may pass 24, into minutes. For 2405: 2405 / 2400 = 1
     * day, so 1440 minutes, plus 0 hours and 5 minutes, giving 1445. For 2500 it gives 1500.
     */
    private static int codeToMinutes(int code) {
        return code / 2400 * 1440 + code % 2400 / 100 * 60 + code % 100;
    }

    /**
     * The inverse of codeToMinutes, without wrapping days: 135 minutes give 215, and 1500 minutes
     * give 2500.
     */
    private static int minutesToCode(int minutes) {
        return minutes / 60 * 100 + minutes % 60;
    }
}
