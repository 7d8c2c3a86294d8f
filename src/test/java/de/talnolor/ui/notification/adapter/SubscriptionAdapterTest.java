/*
 * Checks under Robolectric how the entry adapter of a SubscriptionGroup turns plain string values
 * into rows. Each test builds a group through group(). Its factory wraps every name in an Item,
 * and its Listener writes each callback it receives into calls. The test then takes the group's
 * adapter and inflates rows with getView. It either reads a row's texts and clicks them, or calls
 * onItemClick and drains the main looper with idle() before reading visibility.
 */
package de.talnolor.ui.notification.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.notification.viewmodel.GroupActionListener;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;
import de.talnolor.ui.notification.viewmodel.SubscriptionItem;
import de.talnolor.ui.notification.viewmodel.item.ItemViewModelFactory;
import de.talnolor.ui.view.DownloadCompleteListener;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionAdapterTest {

    /**
     * Robolectric's application object serves as the context for the group and for the FrameLayout
     * parents handed to getView.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Listener appends every callback here. JUnit 4 builds a new test instance for each test
     * method, so each test starts with an empty list and can compare it whole.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void rowShowsItsAlarmAndForwardsDetailsClick() {
        SubscriptionAdapter<?> adapter = group("Berlin Hbf").getSubscriptionEntryAdapter();

        // Row 0 is built with a bare FrameLayout as its parent. With one name in the group, it is
        // the only row.
        View row = adapter.getView(0, new FrameLayout(context));

        // Item.getTitle returns the name unchanged and getSubtitle prefixes "to ", so these two
        // texts show which getter feeds which view.
        assertEquals("Berlin Hbf", ((TextView) row.findViewById(R.id.text_departure)).getText().toString());
        assertEquals("to Berlin Hbf", ((TextView) row.findViewById(R.id.text_arrival)).getText().toString());
        row.findViewById(R.id.subscription_entry_details).performClick();
        // the entry's details click reaches the group listener as onDelete, which the alarm actions open
        assertEquals(Arrays.asList("onDelete Berlin Hbf"), calls);
    }

    @Test
    public void expandingOneRowCollapsesTheOther() {
        SubscriptionAdapter<?> adapter = group("A", "B").getSubscriptionEntryAdapter();
        View first = adapter.getView(0, new FrameLayout(context));

        // Clicking row 0 with its own view opens that row's action area. Visibility is read only
        // after idle(), so work queued on the main looper has run.
        adapter.onItemClick(null, first, 0);
        idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.subscription_entry_actions).getVisibility());

        // This click passes no view at all, so the first row's change cannot come from a view
        // handed to this call. The result is still read through the first row's view.
        adapter.onItemClick(null, null, 1);
        idle();
        assertEquals(View.GONE, first.findViewById(R.id.subscription_entry_actions).getVisibility());
    }

    /**
     * Each name becomes one value of the group in the given order, so "A" is row 0 and "B" is row
     * 1 in the second test.
     */
    private SubscriptionGroup<String> group(String... names) {
        SubscriptionGroup<String> group = new SubscriptionGroup<>(context, new ItemViewModelFactory<String>() {
            @Override
            public SubscriptionItem<String> createViewModel(String value) {
                return new Item(value);
            }
        }, new Listener());
        group.setData(Arrays.asList(names));
        return group;
    }

    /**
     * Runs the tasks waiting on Robolectric's main looper, so anything the adapter posted takes
     * effect before the next assertion.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private final class Listener implements GroupActionListener<String> {
        @Override public void onRefresh() { calls.add("onRefresh"); }
        /**
         * onGroupChanged records nothing, so calls holds only the actions a row forwards.
         */
        @Override public void onGroupChanged(SubscriptionGroup group) { }
        @Override public void onItemChanged(String s) { calls.add("onItemChanged " + s); }
        @Override public void onDelete(String s) { calls.add("onDelete " + s); }
        @Override public void onEdit(String s) { calls.add("onEdit " + s); }
        @Override public void onToggle(String s) { calls.add("onToggle " + s); }
        @Override public void onDetails(String s) { calls.add("onDetails " + s); }
    }

    /**
     * Gives the title and summary as the value itself and the subtitle as "to " plus the value. It
     * reports details, delete and editing as available, while icons, image URL, description and
     * counts stay null or zero.
     */
    private static final class Item implements SubscriptionItem<String> {
        private String value;

        Item(String value) { this.value = value; }

        @Override public String getValue() { return value; }
        @Override public void setValue(String v) { value = v; }
        @Override public Drawable getIcon() { return null; }
        /**
         * Two items count as the same when their strings are equal.
         */
        @Override public boolean isSameItem(String v) { return value.equals(v); }
        @Override public String getImageUrl() { return null; }
        @Override public String getTitle() { return value; }
        @Override public String getSubtitle() { return "to " + value; }
        @Override public String getDescription() { return null; }
        @Override public int getReadCount() { return 0; }
        @Override public int getUnreadCount() { return 0; }
        @Override public int getBadgeIcon() { return 0; }
        @Override public boolean isSelectable() { return true; }
        @Override public boolean hasDetails() { return true; }
        @Override public boolean hasAlternativesButton() { return false; }
        @Override public boolean hasDeleteButton() { return true; }
        @Override public boolean hasNewContent() { return false; }
        @Override public boolean isEditable() { return true; }
        @Override public DownloadCompleteListener getDownloadListener() { return null; }
        @Override public int getKind() { return 0; }
        @Override public String getSummary() { return value; }
    }
}
