package de.talnolor.navigation.map;

import android.support.v4.view.ViewPager;

import de.talnolor.tracking.Tracker;

/**
 * Page change listener to react on page swipes and to send the geometry of
 * the selected card to the map view.
 * <p>
 * The geometry of the footwalk is used if it exists, otherwise just the
 * coordinates of the start and of the destination stop are passed to the
 * map view.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NavigateMapContent content;
    /** Suppresses the next onPageSelected() callback */
    private boolean suppressNextSelection;
    /** whether we are in a user swiping process */
    private boolean userSwiping;
    /** last known scroll state */
    private int lastScrollState;

    PageChangeListener(NavigateMapContent content) {
        this.content = content;
        suppressNextSelection = false;
        userSwiping = false;
    }

    /**
     * Suppress the next call to onPageSelected().
     */
    final void markSuppressed() {
        suppressNextSelection = true;
    }

    @Override
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Notifies the navigator unless the selection was suppressed, tracks user
     * swipes and shows the geometry of the selected card on the map.
     *
     * @param position the new position
     */
    @Override
    public void onPageSelected(int position) {
        // A suppressed selection came from updateCardSelection, so it is not reported back to the
        // navigator. The map still moves to the shown card.
        if (!suppressNextSelection && content.navigationActive) {
            content.navigator.onCardSelected();
        }
        if (userSwiping) {
            Tracker.trackEvent("navigation-card-swiped");
        }
        content.showRouteForPage(position);
        // The flag covers a single selection and is cleared after every callback.
        suppressNextSelection = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // state values, idle: 0, dragging: 1, settling: 2
        if (lastScrollState == 1 && state == 2) {
            userSwiping = true;
        } else if (lastScrollState == 2 && state == 0) {
            userSwiping = false;
        }

        lastScrollState = state;
    }
}
