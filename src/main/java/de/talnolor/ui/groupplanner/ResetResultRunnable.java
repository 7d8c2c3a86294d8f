/*
 * Clears the planner's result list down to one footer view with the error text as its title, turns
 * loading off on both list and planner, and resets the search status; the request listener posts
 * it to the UI thread.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ResetResultRunnable implements Runnable {

    final PlannerRequestListener outer;
    final String text;

    ResetResultRunnable(PlannerRequestListener listener, String msg) {
        outer = listener;
        text = msg;
    }

    @Override
    public void run() {
        outer.planner.resultAdapter.setTitle(text);
        outer.planner.listView.setLoading(false);
        List<View> items = new ArrayList<>(1);
        items.add(outer.planner.resultAdapter.createFooterView(null));
        outer.planner.listView.setItems(items);
        outer.planner.setLoading(false);

        outer.planner.searchStatus.reset();
    }
}
