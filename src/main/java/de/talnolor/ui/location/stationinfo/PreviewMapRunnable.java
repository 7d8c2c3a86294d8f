/*
 * Builds the preview map screen and wires taps on it to open the full map. It stores the screen in
 * the fragment, so later onCreateView calls can show it too.
 */
package de.talnolor.ui.location.stationinfo;

import de.talnolor.maps.screen.BasicMapScreen;

class PreviewMapRunnable implements Runnable {
    final PreviewDelayRunnable owner;

    PreviewMapRunnable(PreviewDelayRunnable previewDelayRunnable) {
        owner = previewDelayRunnable;
    }

    @Override
    public void run() {
        BasicMapScreen mapScreen = new BasicMapScreen("preview", owner.owner.appContext, null);
        mapScreen.prepare();
        mapScreen.setOnMapClickListener(new MapOpenClickListener(owner.owner.appContext, owner.owner.target, owner
                .owner.location));
        owner.owner.mapScreen = mapScreen;
        // The map is shown at once only while a view exists. Otherwise onCreateView shows it when
        // it finds mapScreen set.
        if (owner.owner.viewCreated && owner.owner.getView() != null) {
            owner.owner.showMap();
        }
    }
}
