/*
 * Shares the shown location when the share button is tapped. The factory builds a share object for
 * that location, which is then run with a new ShareAction.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.share.ShareAction;
import de.talnolor.share.ShareFactory;

class ShareClickListener implements View.OnClickListener {
    final StationInfoFragment owner;

    ShareClickListener(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ShareFactory.create(owner.getContext(), owner.location).share(new ShareAction(owner.getContext()));
    }
}
