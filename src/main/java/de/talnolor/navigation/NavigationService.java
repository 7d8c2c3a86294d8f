/*
 * Runs the navigation in a service so it outlives the activities that show it. The service creates
 * one SimpleNavigationManager, hands it to bound activities through LocalBinder, and listens to it
 * itself. Every section or state change goes through update(). The first time a current section
 * exists, update() starts the service and from then on keeps an ongoing notification with the
 * banner text in step with the manager. Once no section is current, it cancels the notification
 * and stops the service. A change of section index is also spoken through the voice output.
 */
package de.talnolor.navigation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;
import de.talnolor.notification.channel.ChannelManager;
import de.talnolor.voice.SortableEntry;
import de.talnolor.voice.VoiceOutputManager;

/**
 * Holds the app's navigation. Activities bind to it to reach the navigation manager; while a
 * navigation runs the service keeps itself started and shows the current instruction in an
 * ongoing notification, so the navigation goes on in the background.
 */
public class NavigationService extends Service implements NavigationListener {

    static final String CHANNEL_ID = "de.talnolor.android.basis.notification.standardchannel";

    /**
     * Fixed id, so each notify call replaces the one navigation notification instead of adding
     * another.
     */
    static final int NOTIFICATION_ID = 0x4e41;

    private final IBinder binder = new LocalBinder();

    private SimpleNavigationManager manager;

    /**
     * Whether update() has called startService and not yet stopSelf; keeps those two calls paired.
     */
    private boolean started;

    /**
     * Binder handed to bound activities.
     */
    public class LocalBinder extends Binder {

        public AbstractNavigationManager getNavigationManager() {
            return manager;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager starts without a connection or request; a navigation gets them later through
        // the manager's start method.
        manager = new SimpleNavigationManager(this, null, null);
        manager.addListener(this);
        new ChannelManager(this).createAlertChannel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the service, it is not recreated without a new start
        // request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is removed first, because stop(true) notifies listeners and would otherwise
        // run update() on a service that is being destroyed.
        manager.removeListener(this);
        manager.stop(true);
        super.onDestroy();
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        update();
    }

    /**
     * A new section is announced by voice with the instruction of the notification.
     */
    @Override
    public void onSectionChanged(int from, int to) {
        update();
        // Only a real index change with a current section is spoken; state-only notifications,
        // where from equals to, stay silent.
        if (to != from && manager.hasCurrentSection()) {
            VoiceOutputManager.getInstance(this, null).add(new SortableEntry(NavigationHelper.getBannerText(this,
                    manager.getConnection(), to, manager.getDelay()), 0, -1));
        }
    }

    private void update() {
        NotificationManager notifications = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.hasCurrentSection()) {
            if (!started) {
                // Started, the service outlives the activities that bound it.
                startService(new Intent(this, NavigationService.class));
                started = true;
            }
            notifications.notify(NOTIFICATION_ID, buildNotification());
        } else {
            // Cancelling does nothing when no notification is shown; the service stops itself only
            // if update() had started it.
            notifications.cancel(NOTIFICATION_ID);
            if (started) {
                started = false;
                stopSelf();
            }
        }
    }

    private Notification buildNotification() {
        // Setting the package keeps the implicit action inside this app.
        Intent show = new Intent("de.talnolor.android.action.SHOW_NAVIGATION").setPackage(getPackageName());
        // Ongoing only while running, so a paused navigation leaves a notification the user can
        // swipe away.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.haf_ic_navigate_start)
                .setContentTitle(getString(R.string.haf_details_navigate))
                .setContentText(NavigationHelper.getBannerText(this, manager.getConnection(),
                        manager.getCurrentIndex(), manager.getDelay()))
                .setOngoing(manager.isRunning())
                .setContentIntent(PendingIntent.getActivity(this, 0, show,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
