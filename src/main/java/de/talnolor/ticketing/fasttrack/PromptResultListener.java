/*
 * Receives the location input result: a non-null location's name becomes the item's tag, and in
 * every case the item's own screen is shown again.
 */
package de.talnolor.ticketing.fasttrack;

import de.talnolor.data.Location;
import de.talnolor.input.location.ResultCallback;

class PromptResultListener implements ResultCallback {
    final PromptItem item;

    PromptResultListener(PromptItem item) {
        this.item = item;
    }

    @Override
    public void onResult(Location location, int i) {
        if (location != null)
            item.setTag(location.getName());
        item.host.getActivity().showScreenWithMode(item.screen, null, 9);
    }
}
