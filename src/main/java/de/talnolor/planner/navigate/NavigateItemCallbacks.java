package de.talnolor.planner.navigate;

import android.support.annotation.Nullable;

import de.talnolor.data.RequestRepository;
import de.talnolor.planner.navigate.viewmodels.ItemClickListener;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

import java.util.List;

class NavigateItemCallbacks implements ItemClickListener {
    final NavigatePagerAdapter adapter;
    final NavigateItemViewModel model;

    NavigateItemCallbacks(NavigatePagerAdapter adapter, NavigateItemViewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onExpand(boolean wasExpanded) {
        // The new state is the inverse of the reported one: true becomes false and false becomes
        // true.
        model.setExpanded(!wasExpanded);
    }

    @Override
    public void onAlternatives(@Nullable List<RequestRepository> alternatives) {
        // Callbacks are read from the adapter at click time, so ones set after this object was
        // made still apply; with none set, or with a null list, the click is dropped.
        if (adapter.callbacks != null && alternatives != null)
            adapter.callbacks.showAlternatives(alternatives);
    }

    @Override
    public void onPreviousPage() {
        if (adapter.callbacks != null)
            adapter.callbacks.previousPage();
    }

    @Override
    public void onNextPage() {
        if (adapter.callbacks != null)
            adapter.callbacks.nextPage();
    }

    @Override
    public void onDone() {
        if (adapter.callbacks != null)
            adapter.callbacks.done();
    }
}
