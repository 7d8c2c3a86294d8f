package de.talnolor.navigation.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ConnectionUtils;

/**
 * State of the device's navigation along one connection: not started, running or paused. The
 * subclass follows the sections; this class keeps the connection, the state and the listeners.
 */
public abstract class AbstractNavigationManager {

    protected final Context context;

    private Connection connection;

    private ConnectionRequest request;

    private final List<NavigationListener> listeners = new CopyOnWriteArrayList<>();

    private boolean started;

    private boolean paused;

    private int lastIndex = -1;

    protected AbstractNavigationManager(@NonNull Context context, @Nullable Connection connection,
                                        @Nullable ConnectionRequest request) {
        this.context = context;
        this.connection = connection;
        this.request = request;
    }

    public Connection getConnection() {
        return connection;
    }

    public ConnectionRequest getRequest() {
        return request;
    }

    public void addListener(NavigationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NavigationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts navigating the given connection; a navigation already under way is ended first.
     *
     * @param services the activity that starts the navigation, may be null
     * @return whether the navigation runs
     */
    public boolean start(@NonNull Connection connection, @Nullable ConnectionRequest request,
                         @Nullable Context services) {
        if (started) {
            cancel();
        }
        this.connection = connection;
        this.request = request;
        initHandlers();
        boolean running = start();
        if (!running) {
            cancel();
        }
        notifyStateChanged();
        return running;
    }

    /**
     * Marks the navigation as running.
     */
    protected boolean start() {
        if (connection == null) {
            return false;
        }
        started = true;
        paused = false;
        return true;
    }

    /**
     * Ends the navigation, or with {@code terminate} false pauses it until {@link #resume()}.
     */
    public boolean stop(boolean terminate) {
        boolean result = true;
        if (terminate) {
            cancel();
        } else if (isRunning()) {
            result = stop();
        }
        notifyStateChanged();
        return result;
    }

    /**
     * Pauses the navigation.
     */
    protected boolean stop() {
        paused = true;
        return true;
    }

    /**
     * Continues a paused navigation.
     */
    public boolean resume() {
        if (!started) {
            return false;
        }
        paused = false;
        notifyStateChanged();
        return true;
    }

    /**
     * Ends the navigation.
     */
    protected void cancel() {
        started = false;
        paused = false;
    }

    /**
     * Ends the navigation after its last section; listeners learn whether the destination was
     * reached.
     */
    protected void finish(boolean destinationReached) {
        cancel();
        dispatchEvent(destinationReached ? NavigationEvent.DESTINATION_REACHED : NavigationEvent.ABORTED);
        notifyStateChanged();
    }

    protected void onAborted() {
        finish(false);
    }

    /**
     * Called by the trip start alarm.
     */
    public void onTripStarted() {
        dispatchEvent(NavigationEvent.TRIP_START);
        notifyStateChanged();
    }

    /**
     * The user picked another card by hand, so the navigation no longer follows the sections.
     */
    public void onCardSelected() {
        if (isRunning()) {
            stop(false);
        }
    }

    /**
     * The stop with the given index is the next one of the current journey; the navigation counts
     * its progress on the journey from it.
     */
    public void onNextStop(int stopIndex) {
        setDelay(stopIndex);
    }

    /**
     * Takes a newer version of the navigated connection, e.g. with real-time data.
     */
    public void updateConnection(@NonNull Connection connection) {
        this.connection = connection;
        if (started) {
            reset();
        }
        dispatchEvent(NavigationEvent.CONNECTION_UPDATED);
    }

    protected abstract void initHandlers();

    protected abstract void reset();

    public abstract int getCurrentIndex();

    public abstract int getDelay();

    public abstract void setDelay(int delay);

    protected abstract boolean isDelayed();

    /**
     * Whether the navigation was started and not ended; it may be paused.
     */
    public boolean hasStarted() {
        return started;
    }

    public boolean isRunning() {
        return started && !paused;
    }

    public boolean isPaused() {
        return started && paused;
    }

    /**
     * Whether the navigation runs and the trip's first section has begun.
     */
    public boolean isActive() {
        return isRunning() && System.currentTimeMillis()
                >= ConnectionUtils.getSectionTime(connection, connection.getSection(0), true).getMillis();
    }

    public boolean hasCurrentSection() {
        int index = getCurrentIndex();
        return started && connection != null && index >= 0 && index < connection.getSectionCount();
    }

    protected void dispatchEvent(NavigationEvent event) {
        for (NavigationListener listener : listeners) {
            listener.onNavigationEvent(event);
        }
    }

    protected void notifyStateChanged() {
        int index = getCurrentIndex();
        for (NavigationListener listener : listeners) {
            listener.onSectionChanged(lastIndex, index);
        }
        lastIndex = index;
    }
}
