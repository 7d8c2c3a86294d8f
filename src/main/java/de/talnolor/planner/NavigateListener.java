package de.talnolor.planner;

import java.util.TimerTask;

/**
 * Runs when a dial search takes longer than its grace time; from then on the user is shown that
 * the search is still running.
 */
class NavigateListener extends TimerTask {

    final PlannerController controller;

    NavigateListener(PlannerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.finishLoading(true);
    }
}
