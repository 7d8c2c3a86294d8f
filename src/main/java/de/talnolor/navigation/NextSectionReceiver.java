/*
 * Handles the next-section alarm set by scheduleNextSection and advances the manager unless that
 * section's destination was already reached.
 */
package de.talnolor.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that advances the navigation to the next section.
 */
class NextSectionReceiver extends BroadcastReceiver {

    final SimpleNavigationManager manager;

    NextSectionReceiver(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int nextIndex = intent.getIntExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", -1);
        // The extra is the index that was current when the alarm was scheduled; for example, index
        // 2 with reachedIndex 2 skips, while reachedIndex 1 advances.
        if (nextIndex > manager.reachedIndex) {
            manager.advance();
        }
    }
}
