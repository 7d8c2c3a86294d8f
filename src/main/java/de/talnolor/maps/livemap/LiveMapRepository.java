/*
 * Keeps the live-map configuration and the replay time, and turns a map area into vehicle pins.
 * load builds one JourneyGeoPos request for the box at a single time snapshot and sends it on the
 * given connection. It turns each returned journey into a LiveJourney, keeps only those whose
 * product is enabled in the configuration, and gives each the icon chosen by createIconInfo. A
 * failure ends the loop, and what was collected so far is returned.
 */
package de.talnolor.maps.livemap;

import android.content.Context;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Journey2;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.adapter.RouteEntryJson;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos;
import de.talnolor.hci.model.HCIServiceResult_StationBoard;
import de.talnolor.hci.requests.HciRequestBuilder;
import de.talnolor.maps.MapOverlayItem;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The live-map layer of a map: its configuration with the vehicle products, the time it shows
 * (null: now) and the vehicles then.
 */
public class LiveMapRepository {
    private final Context context;
    private LiveMap config;
    /**
     * Replay time; null means the current time is read on each getTime call.
     */
    private DateTime time;

    public LiveMapRepository(Context context) {
        this.context = context;
    }

    public void setConfig(LiveMap config) {
        this.config = config;
    }

    /**
     * The live-map configuration in use, or null when none is set.
     */
    public LiveMap getSelectedProduct() {
        return config;
    }

    /**
     * The enabled product whose id is the journey's product code, or null.
     */
    public LiveMapProduct getLiveMapProduct(Journey2 journey) {
        // Without a configuration no product matches, so load then drops every journey.
        if (config == null || journey == null) {
            return null;
        }
        for (LiveMapProduct product : config.getProducts()) {
            // The product id is compared with the journey's product code, which for a LiveJourney
            // is its category. Disabled products and products without an id are skipped, and the
            // first match in configuration order wins.
            if (product.getEnabled() && product.getId() != null && product.getId().equals(journey.getProductCode())) {
                return product;
            }
        }
        return null;
    }

    /**
     * The product's icon: the drawable named by its icon key (its "without realtime" key unless
     * the journey is shown with real time; the secondary key when selected).
     */
    public IconInfo createIconInfo(LiveMapProduct product, Journey2 journey, boolean selected, boolean withoutRealtime) {
        // The secondary key comes first when selected, then the key without real time when asked
        // for, then the plain key; a missing key falls through to the next. Example: selected
        // false and withoutRealtime true, with no such key set, give the plain icon key.
        String key = selected && product.getIconSecondaryKey() != null ? product.getIconSecondaryKey()
                : withoutRealtime && product.getIconWithoutRTKey() != null ? product.getIconWithoutRTKey()
                : product.getIconKey();
        // getIdentifier looks up a drawable of the app's own package by name and gives 0 when
        // there is none; a null key gives 0 too.
        int resId = key == null ? 0 : context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        return new IconInfo(resId);
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    /**
     * The time shown: the replay's, else now.
     */
    public DateTime getTime() {
        return time != null ? time : new DateTime();
    }

    /**
     * The vehicles inside the box (south-west and north-east corner) at the time shown, of the
     * enabled products, from the timetable server (JourneyGeoPos); none when the server fails.
     */
    public List<MapOverlayItem> load(GeoPoint southWest, GeoPoint northEast, TalnolorConnection connection) {
        List<MapOverlayItem> items = new ArrayList<>();
        // One snapshot, so that the date, the time of day and the minutes used for each journey's
        // next stop all come from the same instant.
        DateTime at = new DateTime(getTime().getMillis());
        HciRequestBuilder builder = HciClientProvider.getConnectionRequestBuilder(context);
        HCIServiceRequest_JourneyGeoPos req = new HCIServiceRequest_JourneyGeoPos();
        // The box corners go in as integer coordinates, with longitude as x and latitude as y (see
        // coord).
        req.setRect(new HCIServiceRequest_JourneyGeoPos.Rect(coord(southWest), coord(northEast)));
        req.setDate(HciConverter.formatDateCompact(at));
        // The time as six digits for hour, minute and second; 9:05:03 gives "090503".
        req.setTime(String.format(Locale.US, "%02d%02d%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
        frame.setMeth(HCIServiceMethod.JOURNEY_GEO_POS);
        frame.setCfg(builder.createRequestConfig());
        frame.setReq(req);
        try {
            HCIResult result = new HciClient(context).execute(connection, builder.buildRequest(Collections.singletonList(frame)), null);
            // Only the first service result is read, and it is parsed into the station-board
            // result type.
            HCIServiceResult_StationBoard res = HciClient.createGson().fromJson(result.getSvcResL().get(0).getRes(), HCIServiceResult_StationBoard.class);
            HciLocationConverter converter = new HciLocationConverter();
            // No result, or no journey list, gives no items.
            for (HCIJourney jny : res == null || res.getJnyL() == null ? new ArrayList<HCIJourney>() : res.getJnyL()) {
                // The journey's product index points into the common product list, which supplies
                // the name, line, category and class.
                HCIProduct product = res.getCommon().getProdL().get(jny.getProdX());
                List<RouteEntry> stops = new ArrayList<>();
                for (HCIJourneyStop stop : jny.getStopL()) {
                    stops.add(new RouteEntryJson(converter.toStopJson(stop, res.getCommon())));
                }
                int messages = 0;
                // Counts the messages with a non-negative himX; three messages with himX 2, -1 and
                // 0 count as 2.
                for (HCIMessage message : jny.getMsgL()) {
                    messages += message.getHimX() >= 0 ? 1 : 0;
                }
                // The position takes y as latitude, mirroring coord. The minutes are hour × 60 +
                // minute of the snapshot, so 14:37 gives 877.
                LiveJourney journey = new LiveJourney(product.getName(), product.getLine(), product.getCat(), product.getCls(), jny.getDirTxt(),
                        jny.getJid(), new GeoPoint(jny.getPos().getY(), jny.getPos().getX()), stops, messages,
                        at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
                LiveMapProduct shown = getLiveMapProduct(journey);
                if (shown != null) {
                    IconInfo icon = createIconInfo(shown, journey, false, true);
                    // A bitmap is decoded only for a found resource; resource 0 leaves it null.
                    Bitmap bitmap = icon.iconResId != 0 ? BitmapFactory.decodeResource(context.getResources(), icon.iconResId) : null;
                    items.add(new MapOverlayItem(journey, icon.iconResId, bitmap, icon.iconResId, bitmap, 0, bitmap, 0, shown));
                }
            }
        } catch (ErrorInfo | RuntimeException e) {
            // no vehicles
        }
        return items;
    }

    /**
     * Builds the server coordinate from the E6 getters: x from longitude, y from latitude.
     */
    private static HCICoord coord(GeoPoint point) {
        HCICoord coord = new HCICoord();
        coord.setX(point.getLongitudeE6());
        coord.setY(point.getLatitudeE6());
        return coord;
    }
}
