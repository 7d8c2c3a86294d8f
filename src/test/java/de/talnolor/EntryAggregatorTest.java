/*
 * Tests EntryAggregator on station board entries built as reflective proxies: grouping by product
 * masks, merging of entries of the same trip, a configured line order placed first, and per-stop
 * sections ordered by distance from the requested point. fake maps method names to fixed answers,
 * so each entry answers only the getters entry() lists and returns null for all others. The tests
 * read groups back through flattenGroups and aggregateWithSections, checking names, destinations
 * and merge counts of each aggregation's first connection.
 */
package de.talnolor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.talnolor.data.Location;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.StationBoard;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.data.request.stationtable.JourneyRequest;

import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EntryAggregatorTest {

    /**
     * Product classes 8 and 16; the tests expect group keys 0 and 1 in this order, and
     * Integer.MAX_VALUE for an entry matching neither, such as the ferry with class 1024.
     */
    private static final int[] MASKS = {8, 16};

    @Test
    public void groupsDeparturesByProductAndMergesTheSameTrip() {
        // S 9 to A appears twice and must be merged into one aggregation of two; S 9 to B stays
        // apart because its destination differs.
        List<StationBoardEntry> board = Arrays.asList(
                entry("S 10", "A", 8, "Main St"),
                entry("S 9", "B", 8, "Main St"),
                entry("S 9", "A", 8, "Main St"),
                entry("Bus 42", "C", 16, "Main St"),
                entry("Ferry", "D", 1024, "Main St"),
                entry("S 9", "A", 8, "Main St"));

        AbstractMap<Integer, List<EntryAggregation>> groups = EntryAggregator.aggregateConnections(MASKS, board, null);
        // Three groups: class 8 at key 0, class 16 at key 1, and the unmatched ferry at
        // Integer.MAX_VALUE.
        assertEquals(Arrays.asList(0, 1, Integer.MAX_VALUE), new ArrayList<>(groups.keySet()));

        List<String> rows = new ArrayList<>();
        for (AggregationItem item : EntryAggregator.flattenGroups(groups, true)) {
            rows.add(item.aggregation.getFirstConnection().getName() + ">" + item.aggregation.getFirstConnection().getDestination()
                    + "x" + item.aggregation.connections.size());
        }
        // The expected rows put S 9 before S 10 although S 10 came first on the board, and the S 9
        // trips to A before the one to B.
        assertEquals(Arrays.asList("S 9>Ax2", "S 9>Bx1", "S 10>Ax1", "Bus 42>Cx1", "Ferry>Dx1"), rows);
    }

    @Test
    public void configuredLineOrderComesFirst() {
        List<StationBoardEntry> board = Arrays.asList(entry("S 9", "A", 8, "Main St"), entry("S 10", "A", 8, "Main St"));
        // The configuration names S 10 alone; the test expects it ahead of S 9, the reverse of the
        // order the previous test shows.
        AggregationConfig config = new AggregationConfig(Collections.singletonList("S 10"), null);

        List<AggregationItem> rows = EntryAggregator.flattenGroups(EntryAggregator.aggregateConnections(MASKS, board, config), true);

        assertEquals("S 10", rows.get(0).aggregation.getFirstConnection().getName());
    }

    @Test
    public void sectionsFollowTheDistanceOfTheirStop() {
        List<StationBoardEntry> board = Arrays.asList(
                entry("S 9", "A", 8, "Far"), entry("Bus 42", "C", 16, "Near"), entry("S 10", "A", 8, "Far"));
        // Distances are measured from this point, which the aggregator reaches through the faked
        // board's getRequest.
        Location requested = new Location("Here", 13400000, 52500000);
        StationBoard stationBoard = fake(StationBoard.class, "getRequest", new JourneyRequest(requested, null, true));

        List<String> rows = new ArrayList<>();
        for (AggregationItem item : EntryAggregator.aggregateWithSections(MASKS, board, null, true, stationBoard)) {
            String stop = item.aggregation.getFirstConnection().getStop().getLocation().getName();
            // Items with order Integer.MAX_VALUE are the section headers here, written in brackets
            // with their stop's name.
            rows.add(item.order == Integer.MAX_VALUE ? "[" + stop + "]" : item.aggregation.getFirstConnection().getName());
        }
        // The near stop's section comes first with its bus, then the far stop's section with both
        // S lines.
        assertEquals(Arrays.asList("[Near]", "Bus 42", "[Far]", "S 9", "S 10"), rows);
    }

    private static StationBoardEntry entry(String name, String destination, int productClass, String stop) {
        // "Near" lies about 100 m from the requested point, "Far" about 1 km.
        int latitude = "Near".equals(stop) ? 52500900 : 52509000;
        RouteEntry routeEntry = fake(RouteEntry.class, "getLocation", new Location(stop, 13400000, latitude));
        return fake(StationBoardEntry.class, "getName", name, "getDestination", destination, "getOrigin", "Origin",
                "getProductClass", productClass, "getStop", routeEntry);
    }

    /**
     * Takes alternating method names and answers; an odd count throws
     * ArrayIndexOutOfBoundsException. The handler ignores arguments and returns null for any
     * unmapped method, which for a primitive return type such as hashCode or equals ends in a
     * NullPointerException.
     */
    private static <T> T fake(Class<T> type, Object... namesAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> values.get(method.getName())));
    }
}
