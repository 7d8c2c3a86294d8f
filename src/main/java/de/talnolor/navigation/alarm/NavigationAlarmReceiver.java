/*
 * Receives the navigation alarm broadcasts set by NavigationAlarmScheduler and turns them into
 * callbacks on that scheduler's listener. A NEXT_STOP broadcast looks up the next stop from the
 * current time and reports it. For a Journey leg it then arms the alarm for that stop, so alarms
 * chain stop by stop until no stop remains. A WALK_END broadcast reports arrival.
 */
package de.talnolor.navigation.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.data.Journey;
import de.talnolor.navigation.manager.NavigationEvent;

class NavigationAlarmReceiver extends BroadcastReceiver {
    final NavigationAlarmScheduler scheduler;

    NavigationAlarmReceiver(NavigationAlarmScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            String receivedAction = "Received Action " + intent.getAction();
            switch (intent.getAction()) {
                case "de.talnolor.android.action.NEXT_STOP":
                    int nextStopIndex = scheduler.findNextStopIndex();
                    // A result of -1 from findNextStopIndex means no stop remains after now, so
                    // the leg counts as finished.
                    if (nextStopIndex == -1) {
                        scheduler.listener.onNavigationEvent(NavigationEvent.DESTINATION_REACHED);
                    } else {
                        scheduler.listener.onNextStop(nextStopIndex);
                        if (scheduler.currentLeg instanceof Journey) {
                            scheduler.scheduleNextStopAlarm(nextStopIndex);
                        }
                    }
                    break;
                case "de.talnolor.android.action.WALK_END":
                    if (scheduler.listener != null) {
                        scheduler.listener.onNavigationEvent(NavigationEvent.DESTINATION_REACHED);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
