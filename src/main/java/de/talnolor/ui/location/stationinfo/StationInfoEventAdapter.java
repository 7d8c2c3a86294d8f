/*
 * Handles the fragment's screen events: the base listener gets the parent screen for back
 * handling, and an extra screen button opens the fragment's alternate target.
 */
package de.talnolor.ui.location.stationinfo;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class StationInfoEventAdapter extends ScreenEventListener {
    final StationInfoFragment owner;
    /**
     * Button with an empty label, registered on the fragment by the constructor. Clicks on it are
     * matched by identity.
     */
    private final ScreenButton eventSource = new ScreenButton("", ScreenButton.TYPE_DEFAULT, 1);

    public StationInfoEventAdapter(StationInfoFragment stationInfoFragment) {
        // back returns to the screen the info was opened from
        super(stationInfoFragment.appContext, stationInfoFragment, stationInfoFragment.target != stationInfoFragment ? stationInfoFragment.target : null);
        this.owner = stationInfoFragment;
        stationInfoFragment.addButton(eventSource);
    }

    @Override
    public void onButtonClick(ScreenButton source, Screen screen) {
        // The base handling runs first for every button, including this adapter's own.
        super.onButtonClick(source, screen);
        if (source == eventSource) {
            owner.appContext.getActivity().showScreenWithMode(owner.alternateTarget, owner.target, 9);
        }
    }
}
