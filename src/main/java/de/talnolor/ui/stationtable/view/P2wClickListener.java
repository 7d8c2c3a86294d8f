package de.talnolor.ui.stationtable.view;

import android.view.View;

import de.talnolor.android.arriva.R;

/**
 * Stand-in for buying offline timetable data (download and update buttons): no app store is part of this build, so
 * the purchase answers "not paid" and says so.
 */
class P2wClickListener implements View.OnClickListener {

    final StationTableResultView fragment;

    P2wClickListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appContext.getActivity().showMessage(fragment.getString(R.string.haf_p2w_not_purchased), false);
    }
}
