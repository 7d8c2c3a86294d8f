/*
 * Checks that CustomListView builds one child view per adapter item, followed by the adapter's
 * footer view if it gives one. It also checks that the list rebuilds after notifyDataChanged, even
 * when that call comes from a worker thread, that collapsing the list leaves a single child, and
 * that tapping a row reports the row's index to the item click listener.
 */
package de.talnolor.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.ui.adapter.CustomListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {

    /**
     * An adapter whose rows are TextViews showing the strings in items. When footer is null,
     * createFooterView returns null, and the list then shows no footer row.
     */
    private static class TextAdapter extends CustomListAdapter {
        final List<String> items = new ArrayList<>();
        String footer;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int index, ViewGroup container) {
            TextView view = new TextView(container.getContext());
            view.setText(items.get(index));
            return view;
        }

        @Override
        public View createFooterView(ViewGroup parent) {
            if (footer == null) return null;
            TextView view = new TextView(parent.getContext());
            view.setText(footer);
            return view;
        }
    }

    /**
     * The cast only holds because every row and footer this adapter makes is a TextView.
     */
    private static String textAt(CustomListView list, int index) {
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @Test
    public void showsOneRowPerItemThenTheFooterAndFollowsDataChanges() {
        CustomListView list = new CustomListView(RuntimeEnvironment.getApplication());
        TextAdapter adapter = new TextAdapter();
        adapter.items.addAll(Arrays.asList("a", "b"));
        adapter.footer = "more";
        list.setAdapter(adapter);
        // Two items plus the footer give three children: "a" and "b" at 0 and 1, and "more" at 2.
        assertEquals(3, list.getChildCount());
        assertEquals("b", textAt(list, 1));
        assertEquals("more", textAt(list, 2));

        adapter.items.add("c");
        adapter.footer = null;
        adapter.notifyDataChanged();
        // The count stays at 3 but the children change. Three items and no footer now replace two
        // items and a footer, so index 2 holds "c".
        assertEquals(3, list.getChildCount());
        assertEquals("c", textAt(list, 2));

        list.setExpanded(false);
        // Once collapsed, only one child is left of the three.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void dataChangedOnAWorkerIsShownByTheUiThread() throws Exception {
        final CustomListView list = new CustomListView(RuntimeEnvironment.getApplication());
        final List<Thread> builders = new ArrayList<>();
        final TextAdapter adapter = new TextAdapter() {
            @Override
            public View getView(int index, ViewGroup container) {
                // Records the thread that builds each row, so the assertion can tell which thread
                // ran the rebuild.
                builders.add(Thread.currentThread());
                return super.getView(index, container);
            }
        };
        // The list is still empty at this point, so setAdapter builds no rows and builders stays
        // empty until the rebuild.
        list.setAdapter(adapter);
        adapter.items.add("a");
        Thread worker = new Thread(adapter::notifyDataChanged);
        worker.start();
        worker.join();
        // Runs the work posted to the main looper. The single entry asserted below shows that the
        // rebuild ran there, and only once, and not on the worker.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), builders);
    }

    @Test
    public void aTapReportsThePositionOfTheRow() {
        CustomListView list = new CustomListView(RuntimeEnvironment.getApplication());
        TextAdapter adapter = new TextAdapter();
        adapter.items.addAll(Arrays.asList("a", "b", "c"));
        list.setAdapter(adapter);
        // A one-element array lets the anonymous listener write the result that the test reads
        // back.
        final int[] tapped = {-1};
        list.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                tapped[0] = position;
            }
        });
        // Clicking the third child must report position 2.
        list.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
    }
}
