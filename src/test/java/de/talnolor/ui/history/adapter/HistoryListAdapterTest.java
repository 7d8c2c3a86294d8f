/*
 * Checks the product filter and the change detection of HistoryListAdapter on a HistoryList of
 * station entries. Each station carries a single product whose class is the only value that varies
 * between stations. shownNames reads the location names back from the adapter's HistoryItemView
 * rows, and app() supplies an AppContext that carries only the application context.
 */
package de.talnolor.ui.history.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.talnolor.app.ActivityResultCallback;
import de.talnolor.app.AppContext;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.data.Icon;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryList;
import de.talnolor.ui.history.view.HistoryItemView;

@RunWith(RobolectricTestRunner.class)
public class HistoryListAdapterTest {

    /**
     * The factory is how the list turns a stored data string back into a HistoryEntry that wraps a
     * Location.
     */
    private final HistoryList<HistoryEntry> history = new HistoryList<>("adapter_test", new HistoryList.Factory<HistoryEntry>() {
        @Override
        public HistoryEntry create(String data) {
            return new HistoryEntry(new Location(null, data));
        }
    });

    @Test
    public void productFilterHidesLocationsOutsideTheMask() {
        // Tram stop has product class 8, and Bus stop has class 2.
        history.add(new HistoryEntry(station("Tram stop", 8)));
        history.add(new HistoryEntry(station("Bus stop", 2)));
        HistoryListAdapter adapter = new HistoryListAdapter(app(), history, 0);

        // The entry added later is listed first.
        assertEquals(List.of("Bus stop", "Tram stop"), shownNames(adapter));
        // Mask 6 covers bits 2 and 4. Bus stop's class 2 lies inside it and Tram stop's 8 does
        // not, so Tram stop is hidden. The return value true reports that the filter changed.
        assertTrue(adapter.setFilter(6));
        assertEquals(List.of("Bus stop"), shownNames(adapter));
        // Setting the same mask again reports no change.
        assertFalse(adapter.setFilter(6));
    }

    @Test
    public void refreshReloadsOnlyAfterAChange() throws InterruptedException {
        history.add(new HistoryEntry(station("Bus stop", 2)));
        HistoryListAdapter adapter = new HistoryListAdapter(app(), history, 0);
        // Nothing has changed since the adapter loaded the list, so no reload happens.
        assertFalse(adapter.refreshIfChanged());

        // The pause separates the adapter's load and the next add in time.
        Thread.sleep(5);
        history.add(new HistoryEntry(station("Tram stop", 8)));

        assertTrue(adapter.refreshIfChanged());
        // After the reload the new Tram stop comes first, and the next call finds nothing new.
        assertEquals(List.of("Tram stop", "Bus stop"), shownNames(adapter));
        assertFalse(adapter.refreshIfChanged());
    }

    private static List<String> shownNames(HistoryListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows that are not a HistoryItemView are skipped. getView is called again to read the
            // entry, with no view to reuse.
            if (adapter.getView(i, null) instanceof HistoryItemView) {
                names.add(((HistoryEntry) ((HistoryItemView) adapter.getView(i, null)).getHistoryItem()).getLocation().getName());
            }
        }
        return names;
    }

    /**
     * Builds a station whose only product has the given class; the other Product getters return
     * fixed values.
     */
    private static Location station(String name, final int productClass) {
        Location location = new Location(name);
        location.setType(Location.TYPE_STATION);
        location.setProducts(Collections.<Product>singletonList(new Product() {
            public String getName() { return "L"; }
            public String getShortName() { return "L"; }
            public String getLongName() { return "L"; }
            public String getLineName() { return "L"; }
            public String getCategory() { return "L"; }
            public int getProductClass() { return productClass; }
            public Icon getIcon() { return null; }
        }));
        return location;
    }

    /**
     * getActivity returns null, and the two listener methods do nothing.
     */
    private static AppContext app() {
        return new AppContext() {
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public TalnolorBaseApp getActivity() { return null; }
            public void addActivityResultListener(ActivityResultCallback callback) { }
            public void removeActivityResultListener(ActivityResultCallback callback) { }
        };
    }
}
