/*
 * Posted to the UI thread by the request listener to show an error text through the activity's
 * message display.
 */
package de.talnolor.ui.groupplanner;

class ShowMessageRunnable implements Runnable {

    final PlannerRequestListener outer;
    final String message;

    ShowMessageRunnable(PlannerRequestListener listener, String msg) {
        outer = listener;
        message = msg;
    }

    @Override
    public void run() {
        outer.planner.appContext.getActivity().showMessage(message, false);
    }
}
