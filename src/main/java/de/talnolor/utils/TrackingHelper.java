/*
 * Maps request-type codes to tracking category names and sends subscription tracking events. The
 * same seven codes map to lower-case names in getTrackingCategory and to upper-case constants in
 * getTrackingCategoryConstant, and matchesCategory checks the latter against a string list from
 * AppSettings. The track methods turn an action code into an event name through
 * getSubscriptionEvent and send it to Tracker with a type value.
 */
package de.talnolor.utils;

import de.talnolor.app.AppSettings;
import de.talnolor.notification.reminder.NotificationType;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;

public class TrackingHelper {

    public static String getTrackingCategory(String requestType) {
        // Codes outside the seven cases give "undefined"; a null code throws, as any switch on a
        // null String does.
        String category = "undefined";

        switch (requestType) {
            case "cr":
                category = "connection";
                break;
            case "drag_and_drop":
                category = "dragdrop";
                break;
            case "loc":
                category = "location";
                break;
            case "map":
                category = "map";
                break;
            case "nearby":
                category = "nearby";
                break;
            case "st":
                category = "stations";
                break;
            case "cro":
                category = "savedtrip";
                break;
        }

        return category;
    }

    public static String getTrackingCategoryConstant(String requestType) {
        // Unknown codes give an empty string here, unlike getTrackingCategory.
        String category = "";

        switch (requestType) {
            case "cr":
                category = "CONNECTION";
                break;
            case "drag_and_drop":
                category = "DRAG_AND_DROP";
                break;
            case "loc":
                category = "LOCATION";
                break;
            case "map":
                category = "MAP";
                break;
            case "nearby":
                category = "NEARBY";
                break;
            case "st":
                category = "STATION";
                break;
            case "cro":
                category = "STORED_CONNECTION";
                break;
        }

        return category;
    }

    public static boolean matchesCategory(String categoriesKey, String requestType) {
        AppSettings systemSettings = AppSettings.getInstance();
        // The key names a settings entry listing configured constants; "cr" matches when
        // CONNECTION is among them.
        String[] categories = systemSettings.getStringArray(categoriesKey, "");

        String category = getTrackingCategoryConstant(requestType);

        // Every configured category is compared.
        for (String configured : categories) {
            if (category.equals(configured)) {
                return true;
            }
        }
        return false;
    }

    public static void trackAlarmType(int action, int alarmType) {
        String eventType = getSubscriptionEvent(action);
        String type;

        // Alarm types 1, 2 and 3 are named; any other type sends no event at all.
        switch (alarmType) {
            case 1:
                type = "journeyalarm";
                break;
            case 2:
                type = "tripalarm";
                break;
            case 3:
                type = "commuteralarm";
                break;
            default:
                type = "";
                break;
        }

        if (!type.equals("")) {
            Tracker.trackEvent(eventType, new TrackingEvent("type", type));
        }
    }

    public static void trackReminder(int action, NotificationType type) {
        // Only connection reminders are tracked; other notification types send nothing.
        if (NotificationType.CONNECTION_REMINDER == type) {
            String eventType = getSubscriptionEvent(action);

            Tracker.trackEvent(eventType, new TrackingEvent("type", "hoponoffalarm"));
        }
    }

    public static void trackNewsAlarm(int action) {
        String eventType = getSubscriptionEvent(action);

        // News alarms are sent for every action, with no type check.
        Tracker.trackEvent(eventType, new TrackingEvent("type", "newsalarm"));
    }

    private static String getSubscriptionEvent(int action) {
        String eventType = "";

        // Actions 1, 2 and 4 map to added, edited and deleted; any other action leaves the name
        // empty, and callers still send the event with it.
        switch (action) {
            case 1:
                eventType = "subscription-added";
                break;
            case 2:
                eventType = "subscription-edited";
                break;
            case 4:
                eventType = "subscription-deleted";
                break;
        }

        return eventType;
    }

}
