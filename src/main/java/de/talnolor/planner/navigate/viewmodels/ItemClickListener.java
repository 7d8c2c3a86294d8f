/*
 * Receives the button actions of a navigation step item: paging back and forward, showing
 * alternatives, expanding, and finishing.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.Nullable;

import de.talnolor.data.RequestRepository;

import java.util.List;

public interface ItemClickListener {

    void onPreviousPage();

    /**
     * The list is null when the step supplies no alternatives.
     */
    void onAlternatives(@Nullable List<RequestRepository> alternativeJourneys);

    void onExpand(boolean expanded);

    void onNextPage();

    void onDone();
}
