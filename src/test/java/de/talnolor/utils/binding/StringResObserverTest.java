/*
 * Checks that StringResObserver writes a FormattedString's resource text into its TextView and
 * leaves that text unchanged when it is given null.
 */
package de.talnolor.utils.binding;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import de.talnolor.android.arriva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringResObserverTest {

    @Test
    public void setsTheResourceTextAndKeepsItOnNull() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        StringResObserver observer = new StringResObserver(view);
        observer.onChanged(new FormattedString(R.string.app_name));
        // The expected text comes from the same resource id through the Context, so the test does
        // not depend on the resource's wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), view.getText().toString());
        observer.onChanged(null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), view.getText().toString());
    }
}
