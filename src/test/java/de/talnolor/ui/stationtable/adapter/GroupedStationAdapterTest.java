/*
 * Checks the product filter of StationAdapter with entries built as dynamic proxies, so no real
 * board data is needed. Each proxy answers the line, destination and product-class getters with
 * fixed values and the Object methods by identity.
 */
package de.talnolor.ui.stationtable.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnolor.data.StationBoardEntry;

import org.junit.Test;

import java.lang.reflect.Proxy;

public class GroupedStationAdapterTest {

    /**
     * The handler switches on the method name. equals and hashCode go by identity, so two entries
     * with equal fields stay distinct in sets and maps. toString gives "line>destination", which
     * keeps failure messages readable.
     */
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
    public void theProductFilterKeepsEntriesOfASelectedProductAndNoSelectionKeepsAll() {
        StationBoardEntry bus = entry("Bus 1", "Airport", 8);
        // The assertions fix the rule: a selection of 0 keeps every entry, and otherwise an entry
        // passes when its product class shares a bit with the selection. Here 8 | 4 = 12 shares
        // bit 8 with the bus, while 4 shares none, so the last entry is dropped.
        assertTrue(StationAdapter.passes(bus, 0));
        assertTrue(StationAdapter.passes(bus, 8 | 4));
        assertFalse(StationAdapter.passes(bus, 4));
    }
}
