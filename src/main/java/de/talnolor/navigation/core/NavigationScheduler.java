package de.talnolor.navigation.core;

import android.support.annotation.Nullable;

import de.talnolor.data.ConSection;
import de.talnolor.data.DateTime;
import de.talnolor.navigation.manager.NavigationListener;

/**
 * Follows one section of a navigated connection and reports its progress to a listener.
 */
public interface NavigationScheduler {

    /**
     * Starts following the section.
     *
     * @param section the section to follow
     * @param listener receives the section's events
     * @param nextSectionTime the start of the following section, null on the last one
     * @return whether the section is followed
     */
    boolean start(ConSection section, NavigationListener listener, @Nullable DateTime nextSectionTime);

    boolean stop();

    boolean update();

    void release();

    /**
     * Called before the navigation resumes after a pause.
     */
    default void resume() {
    }

    /**
     * Drops the section for good.
     */
    default void cancel() {
        release();
    }
}
