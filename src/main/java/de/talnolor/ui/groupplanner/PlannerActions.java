package de.talnolor.ui.groupplanner;

/** Paging through the result groups of the group planner. */
interface PlannerActions {
    void onFirst();

    void onPrevious();

    void onNext();

    void onLast();
}
