/*
 * Handles the negative button of the review prompt. It reads the view's numeric state and either
 * moves the start question to the feedback question or closes the prompt.
 */
package de.talnolor.reviews.view;

import android.view.View;

import de.talnolor.tracking.Tracker;

class DislikeClickListener implements View.OnClickListener {

    final SmartReviewView reviewView;

    DislikeClickListener(SmartReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View view) {
        switch (reviewView.state) {
            // From the start question (1), a dislike does not close the prompt. It leads to the
            // feedback question (4) instead.
            case 1:
                Tracker.trackEvent("smartratings-dislike-pressed");
                reviewView.setState(4);
                break;
            case 2:
            case 4:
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
