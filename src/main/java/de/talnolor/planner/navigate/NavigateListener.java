package de.talnolor.planner.navigate;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.data.RequestRepository;

import java.util.List;

class NavigateListener implements NavigateScreenCallbacks {
    final NavigateScreen screen;

    NavigateListener(NavigateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void showAlternatives(@NonNull List<RequestRepository> alternatives) {
        // The root view is passed only for layout parameters; false keeps the list out of it so
        // the dialog can hold it.
        RecyclerView list = (RecyclerView) LayoutInflater.from(screen.getContext())
                .inflate(R.layout.haf_dialog_alternative_journeys, (ViewGroup) screen.rootView,
                        false);
        list.setAdapter(new AlternativeJourneysAdapter(alternatives));
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(screen.getContext())
                .setTitle(R.string.haf_kids_navigate_dialog_title_alternatives)
                .setView(list)
                .setPositiveButton(R.string.haf_ok, null)
                .show();
    }

    @Override
    public void previousPage() {
        // Both moves are bounded: on page 0 going back does nothing, and with 4 pages going
        // forward stops at index 3.
        if (screen.pager.getCurrentItem() > 0)
            screen.pager.setCurrentItem(screen.pager.getCurrentItem() - 1);
    }

    @Override
    public void nextPage() {
        if (screen.pager.getCurrentItem() < screen.pager.getAdapter().getCount() - 1)
            screen.pager.setCurrentItem(screen.pager.getCurrentItem() + 1);
    }

    @Override
    public void done() {
        screen.controller.goBack();
    }
}
