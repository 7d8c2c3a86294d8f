/*
 * Pushes a full sync to the watch through the WearDataSender singleton, always with null
 * callbacks. The home location comes first: it is sent if one is found, otherwise it is requested
 * from the watch. Then the take-me-there entries and the history are each requested and then sent.
 * The four one-second pauses block the calling thread for about four seconds.
 */
package de.talnolor.wear;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ProfileManager;
import de.talnolor.data.Location;
import de.talnolor.data.takemethere.FavoriteManager;

final class WearSyncTask implements Runnable {
    WearSyncTask() {
    }

    public void run() {
        Location location;

        // The profile location takes precedence, and the first favorite is used only when the
        // favorite-home option is on and the list is non-empty.
        if (AppConfig.getInstance().useProfileLocation()) {
            location = ProfileManager.getInstance().getLocation();
        } else if (AppConfig.getInstance().useFavoriteHome() && FavoriteManager.getInstance().size() > 0) {
            location = FavoriteManager.getInstance().get(0).getLocation();
        } else {
            location = null;
        }

        if (location == null) {
            WearDataSender.getInstance().requestHomeLocation(null);
        } else {
            WearDataSender.getInstance().sendHomeLocation(location, null);
        }

        pauseBriefly();
        WearDataSender.getInstance().requestTakeMeThere(null);

        pauseBriefly();
        WearDataSender.getInstance().sendAllTakeMeThere(null);

        pauseBriefly();
        WearDataSender.getInstance().requestHistory(null);

        pauseBriefly();
        WearDataSender.getInstance().sendAllHistory(null);
    }

    private void pauseBriefly() {
        try {
            // wait one second between the messages
            Thread.sleep(1000, 0);
        } catch (InterruptedException interruptedException) {
            // An interrupt only shortens this pause, and the remaining steps still run. The
            // interrupt flag stays cleared.
            interruptedException.printStackTrace();
        }
    }
}
