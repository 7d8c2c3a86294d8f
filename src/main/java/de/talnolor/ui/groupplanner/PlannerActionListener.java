/*
 * Turns the four paging actions into navigation loads on the planner, each time clearing the
 * planner's loading flag before the load starts.
 */
package de.talnolor.ui.groupplanner;

class PlannerActionListener implements PlannerActions {

    final GroupPlanner planner;

    PlannerActionListener(GroupPlanner plannerFragment) {
        planner = plannerFragment;
    }

    @Override
    public void onFirst() {
        // All four handlers keep this same two-step order.
        planner.setLoading(false);
        planner.navigation.loadFirst();
    }

    @Override
    public void onPrevious() {
        planner.setLoading(false);
        planner.navigation.loadPrevious();
    }

    @Override
    public void onNext() {
        planner.setLoading(false);
        planner.navigation.loadNext();
    }

    @Override
    public void onLast() {
        planner.setLoading(false);
        planner.navigation.loadLast();
    }
}
