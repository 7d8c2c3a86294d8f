package de.talnolor.planner.navigate;

import android.support.annotation.NonNull;

import de.talnolor.data.RequestRepository;

import java.util.List;

/**
 * These are the actions a pager item forwards to the screen: alternatives, paging and done.
 */
public interface NavigateScreenCallbacks {
    void showAlternatives(@NonNull List<RequestRepository> alternatives);

    void previousPage();

    void nextPage();

    void done();
}
