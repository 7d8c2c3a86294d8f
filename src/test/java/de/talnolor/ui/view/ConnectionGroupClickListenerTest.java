/*
 * Checks that a ConnectionGroupClickListener built for one group moves the adapter's selection to
 * that group, marks the clicked view as selected, and notifies the toggle layout's listeners only
 * when the selection really changes. The adapter gets its id-to-position map by hand and is set on
 * the layout before anything is selected.
 */
package de.talnolor.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.storage.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectionGroupClickListenerTest {

    @Test
    public void aClickOnAnotherGroupReachesTheLayoutListenersOnlyWhenTheSelectionChanges() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.init(context);
        ConnectionGroupToggleLayout layout = new ConnectionGroupToggleLayout(context);
        ConnectionGroupAdapter adapter = new ConnectionGroupAdapter(context);
        layout.setAdapter(adapter);
        adapter.positionsById.put("pt", 0);
        adapter.positionsById.put("bike", 1);
        // This happens before the listener is added, so the starting choice of "pt" is never
        // recorded in selected.
        adapter.select("pt");
        final List<String> selected = new ArrayList<>();
        layout.addListener(configuration -> selected.add(configuration.getId()));

        View toggle = new View(context);
        ConnectionGroupClickListener listener = new ConnectionGroupClickListener(adapter,
                new ConnectionGroupConfiguration("bike", "Bike", null));
        listener.onClick(toggle);
        // This second click is for the group that is already selected, and the one-element list
        // asserted below requires that it adds no second notification.
        listener.onClick(toggle);

        assertEquals(Collections.singletonList("bike"), selected);
        assertEquals("bike", adapter.getSelectedId());
        assertTrue(toggle.isSelected());
    }
}
