/*
 * Chooses the search time from a starting time and the AppConfig flags.
 */
package de.talnolor.utils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.DateTime;

/**
 * Resolves the search time according to the configuration.
 */

public class SearchTimeHelper
{

    public static DateTime resolveSearchTime(DateTime initialpoint)
    {
        DateTime result = initialpoint;
        // With REQUEST_NOW_SETS_NOW_MODE on (the default), the starting time is returned
        // unchanged.
        boolean requestNowSetsNowMode = AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true);
        if (!requestNowSetsNowMode) {
            boolean resetSearchTime = AppConfig.getInstance().getBoolean("ACTION_RESET_SEARCHTIME", false);
            if (resetSearchTime) {
                result = new DateTime();
            } else {
                // Only when this flag is set is a past starting time replaced by now. For example,
                // a starting point at 08:00 with now at 09:15 becomes 09:15, comparing their
                // getTotalMinutes values.
                boolean adaptToNow = AppConfig.getInstance().getBoolean("ACTION_RESET_SEARCHTIME_IF_PAST", false);
                if (adaptToNow) {
                    DateTime now = new DateTime();
                    if (now.getTotalMinutes() > initialpoint.getTotalMinutes()) {
                        result = now;
                    }
                }
            }
        }
        return result;
    }

}
