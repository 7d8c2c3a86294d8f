/*
 * Holds one vehicle of the live map as a Journey2: line data, position and stops fixed at
 * construction, plus the index of the next stop, worked out once from the time the vehicle was
 * seen. Product code and category both return the category, which is what LiveMapRepository
 * matches against the ids of the enabled products. Icon, nearby stop and distance carry no data.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.Attribute;
import de.talnolor.data.Attributes;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Icon;
import de.talnolor.data.Journey2;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.impl.AttributesImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A vehicle of the live map: its line, where it is, and its stops, of which the last passed and
 * the next one follow from the time it was seen at.
 */
public class LiveJourney implements Journey2 {
    private final String name;
    private final String lineName;
    private final String category;
    private final int productClass;
    private final String direction;
    private final String routeId;
    private final GeoPoint position;
    private final List<RouteEntry> stops;
    private final int himCount;
    /**
     * Index of the next stop; the previous stop is the one before it, and there is none when the
     * index is 0.
     */
    private int next;

    /**
     * @param minutes the time the vehicle was seen at, in minutes of its day
     */
    public LiveJourney(String name, String lineName, String category, int productClass, String direction, String routeId,
                       GeoPoint position, List<RouteEntry> stops, int himCount, int minutes) {
        this.name = name;
        this.lineName = lineName;
        this.category = category;
        this.productClass = productClass;
        this.direction = direction;
        this.routeId = routeId;
        this.position = position;
        this.stops = stops;
        this.himCount = himCount;
        // Walks back from the last stop while the stop before it has a scheduled time later than
        // minutes. With toMinutes values 600, 610 and 620, minutes 612 gives next 2, 605 gives 1
        // and 590 gives 0 (no previous stop); a time after all stops keeps the last one.
        next = stops.size() - 1;
        while (next > 0 && DelayUtils.toMinutes(stops.get(next - 1).getScheduledTime()) > minutes) {
            next--;
        }
    }

    public GeoPoint getPosition() {
        return position;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getShortName() {
        return lineName;
    }

    @Override
    public String getLongName() {
        return name;
    }

    @Override
    public String getLineName() {
        return lineName;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public int getProductClass() {
        return productClass;
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public String getDirection() {
        return direction;
    }

    @Override
    public String getProductCode() {
        return category;
    }

    @Override
    public String getRouteId() {
        return routeId;
    }

    @Override
    public RouteEntry getDeparture() {
        // First and last entries of the list as it was passed in; the list is kept as given, while
        // next was computed only once.
        return stops.get(0);
    }

    @Override
    public RouteEntry getArrival() {
        return stops.get(stops.size() - 1);
    }

    @Override
    public RouteEntry getPrevStop() {
        return next > 0 ? stops.get(next - 1) : null;
    }

    @Override
    public RouteEntry getNextStop() {
        return stops.get(next);
    }

    @Override
    public List<RouteEntry> getStops() {
        return stops;
    }

    @Override
    public RouteEntry getNearbyStop() {
        return null;
    }

    @Override
    public int getDistance() {
        return 0;
    }

    @Override
    public int getHimCount() {
        return himCount;
    }

    @Override
    public Attributes<Attribute> getAttributes() {
        // A new empty attribute set on each call.
        return new AttributesImpl<>(new ArrayList<Attribute>());
    }
}
