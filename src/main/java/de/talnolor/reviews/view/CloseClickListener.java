package de.talnolor.reviews.view;

import android.view.View;

/**
 * The close button ends the prompt like a final answer.
 */
class CloseClickListener implements View.OnClickListener {

    final SmartReviewView reviewView;

    CloseClickListener(SmartReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View view) {
        if (reviewView.state != 8) reviewView.hide();
    }
}
