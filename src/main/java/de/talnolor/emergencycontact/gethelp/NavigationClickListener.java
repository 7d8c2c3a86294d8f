package de.talnolor.emergencycontact.gethelp;

import android.view.View;

/**
 * The toolbar's up button closes the get-help screen.
 */
class NavigationClickListener implements View.OnClickListener {
    final GetHelpActivity activity;

    NavigationClickListener(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
