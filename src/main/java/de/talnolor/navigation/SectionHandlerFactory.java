package de.talnolor.navigation;

import android.content.Context;

import de.talnolor.data.Connection;
import de.talnolor.navigation.alarm.NavigationAlarmScheduler;
import de.talnolor.navigation.core.NavigationScheduler;

/**
 * Creates the handlers that follow the sections of a connection. Journeys are followed stop by
 * stop; walks and individual transport end with an alarm at their arrival.
 */
final class SectionHandlerFactory {

    private SectionHandlerFactory() {
    }

    static NavigationScheduler createJourneyHandler(Context context, Connection connection) {
        return new NavigationAlarmScheduler(context, connection);
    }

    static NavigationScheduler createWalkHandler(Context context, Connection connection) {
        return new NavigationAlarmScheduler(context, connection);
    }

    static NavigationScheduler createIndividualHandler(Context context, Connection connection) {
        return new NavigationAlarmScheduler(context, connection);
    }
}
