package de.talnolor.navigation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.AlarmManagerCompat;

import de.talnolor.data.Connection;
import de.talnolor.data.ConSection;
import de.talnolor.data.DateTime;
import de.talnolor.data.FootWalk;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Journey;
import de.talnolor.data.adapter.JourneyConnectionSection;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.navigation.core.NavigationScheduler;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;
import de.talnolor.navigation.realtime.NavigationPushReceiver;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.ConnectionUtils;
import de.talnolor.utils.PathIndexBuilder;

/**
 * Navigation manager that guides through the sections of a connection one after another.
 */
public class SimpleNavigationManager extends AbstractNavigationManager implements NavigationListener {

    private int currentIndex = 0;

    private int delay = 0;

    /**
     * Every handler starts as a DefaultSectionHandler, so calls on activeHandler find an object
     * even without a connection.
     */
    private NavigationScheduler journeyHandler = new DefaultSectionHandler(this);

    private NavigationScheduler walkHandler = new DefaultSectionHandler(this);

    private NavigationScheduler individualHandler = new DefaultSectionHandler(this);

    private NavigationScheduler transferHandler = new DefaultSectionHandler(this);

    private NavigationScheduler activeHandler = new DefaultSectionHandler(this);

    private BroadcastReceiver nextSectionReceiver;

    private TripStartReceiver tripStartReceiver;

    private NavigationPushReceiver pushReceiver;

    private PendingIntent nextSectionIntent;

    private PendingIntent tripStartIntent;

    private PendingIntent updateIntent;

    private final AlarmManager alarmManager;

    /**
     * Index of the section last reported as DESTINATION_REACHED, -1 until then.
     * NextSectionReceiver compares alarms against it.
     */
    int reachedIndex = -1;

    private PreferenceStore tracker;

    private LocationRequest positionRequest;

    SimpleNavigationManager(@NonNull Context context, @Nullable Connection connection,
                            @Nullable ConnectionRequest request) {
        super(context, connection, request);
        this.tracker = PreferenceManager.getStore("simplenavigationmanager");
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without a connection the default handlers stay in place.
        if (connection != null) {
            initHandlers();
        }
    }

    /**
     * Creates the journey, walk and individual section handlers for the current connection.
     */
    protected void initHandlers() {
        journeyHandler = SectionHandlerFactory.createJourneyHandler(context, getConnection());
        walkHandler = SectionHandlerFactory.createWalkHandler(context, getConnection());
        individualHandler = SectionHandlerFactory.createIndividualHandler(context, getConnection());
    }

    /**
     * Starts the navigation at the first section that has not been passed yet.
     *
     * @return {@code true} if the navigation is active, {@code false} otherwise
     */
    @Override
    protected boolean start() {
        boolean isActive = false;
        // Nothing starts once the current minute has reached the connection's arrival time.
        if (!isArrivalReached()) {
            currentIndex = findDelayedSection();
            // super.start() is only called when a section that has not been passed exists.
            if (currentIndex >= 0 && super.start()) {
                isActive = activateCurrentSection();
            }

            if (isActive) {
                // While the base class reports inactive, an alarm at the first section's time is
                // set.
                if (!isActive()) {
                    registerTripStartTrigger();
                }
                startPushUpdates();
                followPositions(true);
            }
        }

        return isActive;
    }

    /**
     * Registers an alarm that will fire when the active trip starts.
     */
    private void registerTripStartTrigger() {
        // Clearing first keeps at most one trip start receiver and alarm.
        unregisterTripStart();
        tripStartReceiver = new TripStartReceiver(this);
        NavigationHelper.registerReceiver(context, tripStartReceiver, new IntentFilter("de.talnolor.android.actions.TRIP_START"));

        Intent intent = new Intent("de.talnolor.android.actions.TRIP_START");
        // Request code 0 is shared with the other alarms; the distinct actions keep the
        // PendingIntents apart, and FLAG_UPDATE_CURRENT replaces an earlier one with the same
        // action.
        tripStartIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long triggerAt = ConnectionUtils.getSectionTime(getConnection(), getConnection().getSection(0), true).getMillis();
        // Exact and allowed while idle, so it fires in Doze too.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, tripStartIntent);
    }

    /**
     * Unregisters the active trip start trigger.
     */
    private void unregisterTripStart() {
        if (tripStartReceiver != null) {
            context.unregisterReceiver(tripStartReceiver);
        }
        tripStartReceiver = null;

        if (tripStartIntent != null) {
            alarmManager.cancel(tripStartIntent);
        }
        tripStartIntent = null;
    }

    /**
     * Whether the current time has reached the arrival time of the connection.
     *
     * @return {@code true} if that time has been reached
     */
    private boolean isArrivalReached() {
        DateTime startTime = new DateTime(getConnection().getDepartureDate().getDayNumber(), getConnection().getArrivalStop().getArrivalTime());
        return new DateTime().getTotalMinutes() >= startTime.getTotalMinutes();
    }

    private boolean activateCurrentSection() {
        // Listeners are notified after the handler swap but before it starts.
        activeHandler = createHandler(currentIndex);
        notifyStateChanged();
        // The next section's time is passed, or null on the last section.
        boolean active = activeHandler.start(getConnection().getSection(currentIndex), this, getNextSectionTime());

        if (active) {
            scheduleNextSection();
        }

        return active;
    }

    @Nullable
    private DateTime getNextSectionTime() {
        return currentIndex < getConnection().getSectionCount() - 1
                ? ConnectionUtils.getSectionTime(getConnection(), getConnection().getSection(currentIndex + 1), true) : null;
    }

    private void startPushUpdates() {
        tracker.put("udpatepushsid", "navigate_update_push");

        // The receiver is reused across restarts and only created once.
        if (pushReceiver == null) {
            pushReceiver = new NavigationPushReceiver(context, this, "navigate_update_push");
        }

        pushReceiver.register();

        Intent intent = new Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA", null).putExtra(
                "sid", "navigate_update_push");

        updateIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 1000 * 60 * 3 = 180000 ms. Elapsed realtime makes wall clock changes irrelevant; the
        // first update comes one interval after now.
        long interval = 1000 * 60 * 3; // 3 min
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                interval, updateIntent);
    }

    /**
     * Stops the navigation.
     *
     * @return the result of the base implementation
     */
    @Override
    protected boolean stop() {
        // Removing the next-section receiver first keeps a pending alarm from advancing while the
        // navigation stops.
        unregisterNextSection();

        activeHandler.stop();

        unregisterTripStart();
        followPositions(false);

        return super.stop();
    }

    private void unregisterNextSection() {
        // Receiver and intent are set together in scheduleNextSection and cleared together here.
        if (nextSectionReceiver != null) {
            context.unregisterReceiver(nextSectionReceiver);
            alarmManager.cancel(nextSectionIntent);

            nextSectionReceiver = null;
            nextSectionIntent = null;
        }
    }

    /**
     * Resumes the navigation at the first section that has not been passed yet.
     *
     * @return the result of the base implementation
     */
    @Override
    public boolean resume() {
        activeHandler.resume();

        int idx = findDelayedSection();
        if (idx != -1) {
            currentIndex = idx;
            followPositions(true);
            activateCurrentSection();
            if (!isActive()) {
                registerTripStartTrigger();
            }
        } else {
            // When no section is left, stop(true) is posted to the main looper, so it
            // runs after resume has returned.
            new Handler(Looper.getMainLooper()).post(new DelayedStartRunnable(this));
        }

        return super.resume();
    }

    @Override
    protected void cancel() {
        unregisterNextSection();

        if (activeHandler != null) {
            activeHandler.cancel();
        }

        stopPushUpdates();
        unregisterTripStart();
        followPositions(false);
        // A later start with another connection searches its sections from the beginning.
        currentIndex = 0;

        super.cancel();
    }

    /**
     * Follows the device positions while the navigation runs (see onPosition), or stops following.
     */
    private void followPositions(boolean follow) {
        DataStore positions = LocationProviderFactory.getInstance(context);
        if (positionRequest != null) {
            positions.removeRequest(positionRequest);
            positionRequest = null;
        }
        if (follow) {
            positionRequest = new LocationRequest(new LocationListener() {
                @Override
                public void onLocationFound(CurrentLocation location) {
                    onPosition(location.getGeoPoint());
                }
            });
            positions.addRequest(positionRequest);
        }
    }

    /**
     * The traveller is at the position: each journey of the connection learns where on it that
     * is, and the navigation goes on with the section the position lies in; at the end of a
     * section with the next one, after the last one the destination is reached.
     */
    final synchronized void onPosition(GeoPoint position) {
        Connection connection = getConnection();
        if (!isRunning() || connection == null) {
            return;
        }
        for (int i = 0; i < connection.getSectionCount(); i++) {
            if (connection.getSection(i) instanceof JourneyConnectionSection) {
                int[] at = NavigationHelper.locate((Journey) connection.getSection(i), position);
                ((JourneyConnectionSection) connection.getSection(i)).setCurrentEntry(at[0], at[1]);
            }
        }
        PathIndexBuilder path = new PathIndexBuilder();
        path.addList(connection);
        int cursor = path.getCursor();
        if (cursor < 0) {
            return;
        }
        int section = connection.getSectionCount() - 1;
        while (section > 0 && path.indexAt(section, 0) > cursor) {
            section--;
        }
        if (cursor >= path.indexAt(section, -1)) {
            section++;
        }
        if (section > currentIndex) {
            currentIndex = section - 1;
            if (!advance()) {
                finish(true);
            }
        }
    }

    private void stopPushUpdates() {
        if (pushReceiver != null) {
            pushReceiver.unregister();
        }

        pushReceiver = null;

        if (updateIntent != null) {
            alarmManager.cancel(updateIntent);
        }

        updateIntent = null;
    }

    /**
     * Recomputes the current section based on the current connection information.
     */
    @Override
    protected void reset() {
        activeHandler.cancel();
        currentIndex = 0;
        initHandlers();
        // currentIndex is 0 first so the search starts at the beginning; one is subtracted because
        // advance pre-increments before activating.
        currentIndex = findDelayedSection() - 1;
        advance();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        switch (event) {
            case DESTINATION_REACHED:
                // Sofern nicht die letzte Section ist, dann weiter
                reachedIndex = currentIndex;
                // When no later section can be activated the navigation finishes.
                if (!advance()) {
                    finish(true);
                }

                break;

            case ABORTED:
                onAborted();
                break;

            default:
                // All other events are passed on unchanged.
                dispatchEvent(event);
                break;
        }
    }

    @Override
    public int getDelay() {
        return delay;
    }

    @Override
    public void setDelay(int delay) {
        // Listeners are notified only when the value changes.
        if (delay != this.delay) {
            this.delay = delay;
            notifyStateChanged();
        }
    }

    /**
     * Advances to the next section. Sections whose departure and arrival times are equal are skipped.
     */
    final synchronized boolean advance() {
        // Synchronized because the alarm receiver and navigation events can both call it. The
        // delay is reset for each new section.
        activeHandler.cancel();
        delay = 0;
        boolean success = false;

        // Zero-length sections are skipped; returns false when none is left or none activates.
        while (++currentIndex >= 0 && currentIndex < getConnection().getSectionCount()) {
            ConSection s = getConnection().getSection(currentIndex);
            if (!isSectionFinished(s)) {
                success = activateCurrentSection();
                break;
            }
        }

        return success;
    }

    protected boolean scheduleNextSection() {
        boolean success;

        unregisterNextSection();

        // On the last section no alarm is set and false is returned.
        if (currentIndex < getConnection().getSectionCount() - 1) {
            nextSectionReceiver = new NextSectionReceiver(this);
            NavigationHelper.registerReceiver(context, nextSectionReceiver, new IntentFilter("de.talnolor.android.actions.START_NEXT_SECTION"));

            DateTime startTime = ConnectionUtils.getSectionTime(getConnection(), getConnection().getSection(currentIndex + 1), true);
            // One second after the next section's time, so the alarm lands after that moment.
            long triggerAt = startTime.getMillis() + 1000;

            // The receiver is registered at runtime, so the broadcast has to match its action filter
            Intent intent = new Intent("de.talnolor.android.actions.START_NEXT_SECTION")
                    .putExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", currentIndex);

            // The extra holds the index current at scheduling time; NextSectionReceiver ignores it
            // once that section has been reached.
            nextSectionIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, nextSectionIntent);

            success = true;
        } else {
            success = false;
        }

        return success;
    }

    private int findDelayedSection() {
        DateTime nowTime = new DateTime();
        // The search never goes back before the current section.
        int idx = Math.max(0, currentIndex);
        while (idx < getConnection().getSectionCount()) {
            ConSection s = getConnection().getSection(idx);
            if (!isSectionFinished(s)) {
                DateTime depTime = ConnectionUtils.getSectionTime(getConnection(), s, false);
                // Minute precision with strict comparison: now 10:15 and departure 10:15 means the
                // section counts as passed.
                if (nowTime.getTotalMinutes() < depTime.getTotalMinutes()) {
                    return idx;
                }
            }
            idx++;
        }
        return -1;
    }

    /**
     * Whether the departure time of the given section equals its arrival time.
     *
     * @param section the section to check
     * @return {@code true} if both times are equal, {@code false} otherwise
     */
    private boolean isSectionFinished(ConSection section) {
        int dep = section.getDepartureStop().getDepartureTime();
        int arr = section.getArrivalStop().getArrivalTime();
        // Sections whose departure equals their arrival are skipped by advance and
        // findDelayedSection.
        return dep == arr;
    }

    @Override
    protected boolean isDelayed() {
        return false;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    /**
     * Returns the handler for the section at the given index.
     *
     * @param idx the index of the section
     * @return the {@link NavigationScheduler} for that section
     */
    protected NavigationScheduler createHandler(int idx) {
        ConSection s = getConnection().getSection(idx);
        NavigationScheduler handler;
        if (s instanceof Journey) {
            handler = journeyHandler;
        } else if (s instanceof FootWalk) {
            // Non-walk foot sections use the individual handler.
            if (s.isWalk()) {
                handler = walkHandler;
            } else {
                handler = individualHandler;
            }
        } else {
            // Any section that is neither Journey nor FootWalk is rejected.
            throw new IllegalArgumentException("Ungültiger ConSection-Typ: " + s);
        }
        return handler;
    }

}
