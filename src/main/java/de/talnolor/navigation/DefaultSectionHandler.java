package de.talnolor.navigation;

import android.support.annotation.Nullable;

import de.talnolor.data.ConSection;
import de.talnolor.data.DateTime;
import de.talnolor.navigation.core.NavigationScheduler;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;

/**
 * Section handler without alarms of its own: the manager's next-section alarm moves on. A section
 * that is missing aborts the navigation.
 */
class DefaultSectionHandler implements NavigationScheduler {

    private final NavigationListener listener;

    DefaultSectionHandler(NavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean start(ConSection section, NavigationListener sectionListener, @Nullable DateTime nextSectionTime) {
        if (section == null) {
            listener.onNavigationEvent(NavigationEvent.ABORTED);
            return false;
        }
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public boolean update() {
        return true;
    }

    @Override
    public void release() {
    }
}
