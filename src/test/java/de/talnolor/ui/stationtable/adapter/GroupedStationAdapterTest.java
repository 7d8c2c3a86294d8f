package de.talnolor.ui.stationtable.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnolor.data.StationBoardEntry;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupedStationAdapterTest {

    private static StationBoardEntry entry(final String line, final String destination, final int productClass) {
        return (StationBoardEntry) Proxy.newProxyInstance(StationBoardEntry.class.getClassLoader(),
                new Class<?>[]{StationBoardEntry.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLineName":
                            return line;
                        case "getDestination":
                            return destination;
                        case "getProductClass":
                            return productClass;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return line + ">" + destination;
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void departuresOfOneLineAndDirectionShareARowInTheOrderTheirLinesFirstAppear() {
        StationBoardEntry bus1 = entry("Bus 1", "Airport", 8);
        StationBoardEntry tram2 = entry("Tram 2", "Harbour", 4);
        StationBoardEntry bus1Later = entry("Bus 1", "Airport", 8);
        StationBoardEntry bus1Back = entry("Bus 1", "Centre", 8);
        List<List<StationBoardEntry>> groups = GroupedStationAdapter.group(new ArrayList<>(Arrays.asList(bus1, tram2, bus1Later, bus1Back)));

        assertEquals(3, groups.size());
        assertEquals(Arrays.asList(bus1, bus1Later), groups.get(0));
        assertEquals(Arrays.asList(tram2), groups.get(1));
        assertEquals(Arrays.asList(bus1Back), groups.get(2));
    }

    @Test
    public void theProductFilterKeepsEntriesOfASelectedProductAndNoSelectionKeepsAll() {
        StationBoardEntry bus = entry("Bus 1", "Airport", 8);
        assertTrue(StationAdapter.passes(bus, 0));
        assertTrue(StationAdapter.passes(bus, 8 | 4));
        assertFalse(StationAdapter.passes(bus, 4));
    }
}
