/*
 * Places a progress cursor along a list of timed items. onFinished stores in the inherited cursor
 * the scaled position that interpolateTime computes for the current clock, using each item's
 * effective departure and arrival times. getTimeAt turns those times into epoch seconds, or -1
 * when no time is known.
 */
package de.talnolor.utils;

import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;

public class ProgressEstimator extends PathIndexBuilder {

    @Override
    public void onFinished() {
        cursor = interpolateTime(new DateTime());
    }


    int interpolateTime(DateTime currentTime) {
        // Fewer than two items cannot form a segment, so -1 is returned.
        if (items.size() < 2) {
            return -1;
        }

        /* find first item with valid time */
        int i = 0;
        while ((i < items.size()) && (DelayUtils.getEffectiveTime(items.get(i), false) < 0)) {
            i++;
        }
        // With no departure time on any item the cursor stays at the start.
        if (i == items.size()) {
            return toScaledIndex(0);
        }

        int lastTime = getTimeAt(i, false);
        int currentTimeSeconds = (int) (currentTime.getMillis() / 1000);
        while (i < items.size()) {
            int curTime = getTimeAt(i, false);

            // not yet past this point
            if (currentTimeSeconds <= curTime || currentTimeSeconds <= lastTime) {
                return toScaledIndex(i);
            }

            /* find time of next element */
            int j = i + 1;
            while ((j < items.size()) && (DelayUtils.getEffectiveTime(items.get(j), true) < 0)) {
                j++;
            }
            if (j == items.size()) {
                break;
            }

            lastTime = getTimeAt(j, true);

            // we are currently on this segment
            if (lastTime > curTime && currentTimeSeconds < lastTime) {
                // Linear interpolation between the two items: departure 1000 s, arrival 1600 s,
                // now 1300 s, scaled indexes 200 and 400 give 200 + 300*200/600 = 300.
                return toScaledIndex(i) + (currentTimeSeconds - curTime) * (toScaledIndex(j) - toScaledIndex((i))) / (lastTime - curTime);
            }

            i = j;
        }

        // When the clock is past the last timed item, or no later arrival is known, the cursor
        // sits at the final item.
        return toScaledIndex(items.size() - 1);
    }

    private int getTimeAt(int i, boolean arrival) {
        int delay = DelayUtils.getEffectiveTime(items.get(i), arrival);

        return delay < 0 ? -1 : (int) (new DateTime(totalLength, delay).getMillis() / 1000);
    }

}
