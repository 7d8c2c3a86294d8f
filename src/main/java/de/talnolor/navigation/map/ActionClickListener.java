/*
 * Handles taps on the navigation content's start/stop/resume button and picks one of three actions
 * from the navigator's state: resume when paused, ask for confirmation through the stop dialog
 * when started, and start otherwise.
 */
package de.talnolor.navigation.map;

import android.view.View;

import de.talnolor.navigation.NavigationHelper;
import de.talnolor.tracking.Tracker;

class ActionClickListener implements View.OnClickListener {
    final NavigateMapContent content;

    ActionClickListener(NavigateMapContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // The paused check comes first, so whenever isPaused is true the stop dialog is not
        // reached.
        if (content.navigator.isPaused()) {
            // paused -> resume now
            Tracker.trackEvent("navigation-resumed");
            content.updateCardSelection();
            content.showRouteForPage(content.pager.getCurrentItem());
            // Disabling the button blocks repeated taps until updateResumeButton enables it again.
            content.disableResumeButton();
            content.navigator.resume();
        } else if (content.navigator.hasStarted()) {
            // running -> open stop dialog
            NavigationHelper.showStopDialog(content.getContext(), false, new StopConfirmListener
                (this));
        } else {
            // not started yet -> start now
            Tracker.trackEvent("navigation-started");
            content.disableResumeButton();
            // The activity argument is null when no app context has been attached.
            content.navigator.start(content.connection, content.request,
                    content.app != null ? content.app.getActivity() : null);
        }
    }
}
