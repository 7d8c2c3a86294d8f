package de.talnolor.reviews.view;

/**
 * Told when the state of a {@link SmartReviewView} changes.
 */
public interface NavigateScreen {

    void onStateChanged(int state);
}
