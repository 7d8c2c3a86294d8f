/*
 * Handles the positive button of the review prompt by switching on the view's state. From the
 * start state it moves to the store question. In the store, conform or feedback states it tracks
 * the choice, opens the store or the feedback screen, and then hides the prompt, which marks it
 * finished.
 */
package de.talnolor.reviews.view;

import android.view.View;

import de.talnolor.reviews.ReviewController;
import de.talnolor.tracking.Tracker;

class LikeClickListener implements View.OnClickListener {

    final SmartReviewView reviewView;

    LikeClickListener(SmartReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View view) {
        switch (reviewView.state) {
            case 1:
                Tracker.trackEvent("smartratings-like-pressed");
                reviewView.setState(2);
                break;
            // State 16 uses the same path as the store question, so its single button leads
            // straight to the store.
            case 2:
            case 16:
                Tracker.trackEvent("smartratings-willrate-pressed");
                ReviewController.openStore(reviewView.getContext());
                reviewView.hide();
                break;
            case 4:
                Tracker.trackEvent("smartratings-willgivefeedback-pressed");
                ReviewController.openFeedback(reviewView.getContext());
                reviewView.hide();
                break;
            case 8:
                // Abgeschlossen, nichts zu tun
                break;
            default:
                throw new IllegalArgumentException("Illegal value for state: " + reviewView.state);
        }
    }

}
