/*
 * Drives navigation through a route with exact wake-up alarms. start stores the current leg and
 * listener and registers a NavigationAlarmReceiver. It then arms a next-stop alarm for a Journey
 * leg or a walk-end alarm for any other leg, and the receiver re-arms next-stop alarms as each one
 * fires. The receiver reads currentLeg and listener directly, so both must be set before an alarm
 * can fire. stop and release cancel pending alarms and unregister the receiver.
 */
package de.talnolor.navigation.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.app.AlarmManagerCompat;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.navigation.manager.NavigationListener;
import de.talnolor.navigation.core.NavigationScheduler;

public class NavigationAlarmScheduler implements NavigationScheduler {
    private final AlarmManager alarmManager;
    private final Context context;
    ConSection currentLeg;
    NavigationListener listener;
    private Connection route;

    private NavigationAlarmReceiver receiver;

    public NavigationAlarmScheduler(Context context, Connection route) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        this.route = route;
    }

    @Override
    public boolean start(ConSection currentLeg, NavigationListener listener, @Nullable DateTime realTime) {
        // Dropping and re-registering gives each start one fresh receiver, even if a previous run
        // was never stopped.
        unregisterReceiver();
        registerReceiver();

        this.currentLeg = currentLeg;
        this.listener = listener;
        if (currentLeg instanceof Journey) {
            return scheduleNextStop();
        } else {
            return scheduleWalkEnd();
        }
    }

    private void registerReceiver() {
        // Guarded so that the repeated calls from start, scheduleNextStop and scheduleWalkEnd
        // register at most one receiver.
        if (receiver == null) {
            receiver = new NavigationAlarmReceiver(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction("de.talnolor.android.action.NEXT_STOP");
            filter.addAction("de.talnolor.android.action.WALK_END");

            NavigationHelper.registerReceiver(context, receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private boolean scheduleNextStop() {
        registerReceiver();
        int nextStopIndex = findNextStopIndex();
        // No stop after the current time remains, so no alarm is armed and start reports false.
        if (nextStopIndex == -1) {
            return false;
        }
        if (listener != null) {
            listener.onNextStop(nextStopIndex);
        }
        scheduleNextStopAlarm(nextStopIndex);
        return true;
    }

    final void scheduleNextStopAlarm(int stopIndex) {
        // The alarm time combines the day number of the route's departure date with the time
        // NavigationHelper gives for that stop. The cast assumes currentLeg is a Journey.
        DateTime nextStopArrivalTime = new DateTime(route.getDepartureDate().getDayNumber(), NavigationHelper.getStopTime(((Journey) currentLeg).getStop(stopIndex), true));
        Intent nextStopIntent = new Intent("de.talnolor.android.action.NEXT_STOP");
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time. Arming
        // a new stop therefore replaces the previous next-stop alarm rather than adding one, and
        // cancelAlarm relies on the same action and code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, nextStopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, nextStopArrivalTime.getMillis(), pendingIntent);
    }

    private boolean scheduleWalkEnd() {
        registerReceiver();
        DateTime walkEnd = new DateTime(route.getDepartureDate().getDayNumber(), NavigationHelper.getStopTime(currentLeg.getArrivalStop(), true));
        Intent walkEndIntent = new Intent("de.talnolor.android.action.WALK_END");
        // Request code 1 keeps the walk-end PendingIntent distinct from the next-stop one (code
        // 0), so each can be cancelled on its own.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, walkEndIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, walkEnd.getMillis(), pendingIntent);
        return true;
    }

    @Override
    public boolean stop() {
        cancelAlarms();
        unregisterReceiver();
        return true;
    }

    private void cancelAlarms() {
        cancelAlarm("de.talnolor.android.action.NEXT_STOP", 0);
        cancelAlarm("de.talnolor.android.action.WALK_END", 1);
    }

    private void cancelAlarm(String action, int requestCode) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
        // cancelled if that alarm was never armed.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(action), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    @Override
    public boolean update() {
        if (currentLeg instanceof Journey) {
            // The scheduling result is ignored, and update reports true even when no stop remains.
            scheduleNextStop();
        } else {
            scheduleWalkEnd();
        }
        return true;
    }

    @Override
    public void release() {
        cancelAlarms();
        unregisterReceiver();
    }

    final int findNextStopIndex() {
        if (!(currentLeg instanceof Journey)) {
            return 0;
        }
        return NavigationHelper.findStopIndexAfter(route, (Journey) currentLeg, 0, new DateTime());
    }
}
