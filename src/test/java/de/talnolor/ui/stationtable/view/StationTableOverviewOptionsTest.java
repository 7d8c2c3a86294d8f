/*
 * Exercises StationTableOverviewOptions on its own, built on the Robolectric application after
 * AppSettings.init. A recording callback turns every reported change into a string, so each test
 * compares the exact sequence of notifications. One test covers the two radio pairs,
 * times/countdown and chronological/line, and shows that only taps that change a choice are
 * reported. The other shows that setting the same product selection twice notifies its listener
 * once.
 */
package de.talnolor.ui.stationtable.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StationTableOverviewOptionsTest {

    /**
     * Each callback appends "countdown <flag>" or "grouped <flag>", so the list's toString reads
     * as the order of reports.
     */
    private final List<String> calls = new ArrayList<>();
    private StationTableOverviewOptions options;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.init(context);
        options = new StationTableOverviewOptions(context);
        options.setCallback(new OptionsCallback() {
            @Override
            public void onCountdownChanged(boolean countdown) {
                calls.add("countdown " + countdown);
            }

            @Override
            public void onGroupingChanged(boolean grouped) {
                calls.add("grouped " + grouped);
            }
        });
    }

    @Test
    public void eachChoiceChecksOneButtonOfItsPairAndOnlyTapsThatChangeItAreReported() {
        // Before any tap, times and chronological are the checked buttons of their pairs.
        assertTrue(options.timesRadio.isChecked());
        assertTrue(options.chronoRadio.isChecked());

        // Trace: the first countdown tap moves the choice from times to countdown and reports
        // "countdown true". The second finds countdown already checked and reports nothing. The
        // line tap moves the choice from chronological to line and reports "grouped true".
        options.clickCountdown();
        options.clickCountdown();
        options.clickLine();
        assertTrue(options.countdownRadio.isChecked());
        assertFalse(options.timesRadio.isChecked());
        assertFalse(options.chronoRadio.isChecked());

        // restoring saved modes sets the buttons without reporting a change
        options.selectTimes();
        assertTrue(options.timesRadio.isChecked());
        // selectTimes added no entry, so the list still holds only the two changes made by taps.
        assertEquals("[countdown true, grouped true]", calls.toString());
    }

    @Test
    public void aNewProductSelectionIsReportedOnce() {
        final List<Integer> selections = new ArrayList<>();
        options.setSelectionListener(new FilterSelectionListener() {
            @Override
            public void onProductsSelected(int products) {
                selections.add(products);
            }
        });
        // Integer.MAX_VALUE sets every bit below the sign bit, so no product bit is left out of
        // the available mask.
        options.setAvailableProducts(Integer.MAX_VALUE, R.array.haf_prodgroups_default);
        options.setSelectedProducts(3);
        // Repeating the same mask 3 must not notify again: the listener's list ends as [3], and
        // the getter and hasSelectedProducts reflect the stored 3.
        options.setSelectedProducts(3);

        assertEquals("[3]", selections.toString());
        assertEquals(3, options.getSelectedProducts());
        assertTrue(options.hasSelectedProducts());
    }
}
