/*
 * Runs the live map's historic replay. A panel moves between hidden, idle and running states, and
 * while running a timer advances a shared replay time and reports it with the current speed to the
 * target. Clicks, the time and speed dialogs and timer ticks all work on that state, locking on
 * the time object when they change it. Buttons are looked up only when the map view holds the
 * container, and show and hide check isAvailable before setState touches them.
 */
package de.talnolor.maps.view;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.nav.Screen;
import de.talnolor.maps.screen.MapHistoricTarget;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.dialog.DialogStyler;
import de.talnolor.ui.screen.ProductFilterDialog;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;

import java.util.Timer;
import java.util.TimerTask;

public class LiveMapHistoricController implements View.OnClickListener {
    /**
     * Speed multipliers; speedIndex picks one. The tick delay is 1000 ms divided by the speed, so
     * 64x ticks every 15 ms.
     */
    int[] speeds = {1, 2, 4, 8, 16, 32, 64};
    int speedIndex;
    View container;
    private AppContext service;
    /**
     * Receives every time change; a null time with speed 1 means replay is off.
     */
    final MapHistoricTarget listener;
    private boolean available;

    private Button onButton;
    private ImageButton closeButton;
    private ImageButton setTimeButton;
    private Button speedButton;
    TextView dateTimeText;

    private HistoricState state = HistoricState.STATE_INVISIBLE;

    DateTime time = new DateTime();
    /**
     * Wall time of the previous tick; zero makes the next tick only record a start. The timer
     * thread writes it, and setState and resume reset it.
     */
    volatile long lastTickMillis;

    private volatile Timer timer;

    public LiveMapHistoricController(AppContext serviceContext, BasicMapScreen screen, MapHistoricTarget listener) {
        this.service = serviceContext;
        this.listener = listener;

        container = null;
        // Without a map view, or without the container in its layout, the controller stays
        // unavailable and no button is wired.
        if (screen.getMapView() != null) {
            container = screen.getMapView().findViewById(R.id.button_livemap_historic_container);
        }
        available = container != null;

        if (isAvailable()) {
            onButton = (Button) container.findViewById(R.id.button_livemap_historic_on);
            onButton.setOnClickListener(this);

            closeButton = (ImageButton) container.findViewById(R.id.button_livemap_historic_close);
            closeButton.setOnClickListener(this);

            setTimeButton = (ImageButton) container
                    .findViewById(R.id.button_livemap_historic_set_time);
            setTimeButton.setOnClickListener(this);

            speedButton = (Button) container
                    .findViewById(R.id.button_livemap_historic_speed);
            speedButton.setOnClickListener(this);

            dateTimeText = (TextView) container.findViewById(R.id.text_livemap_historic_date_time);
        }

    }

    public boolean isAvailable() {
        return available;
    }

    public void show() {
        if (isAvailable()) {
            container.setVisibility(View.VISIBLE);
            setState(HistoricState.STATE_INITIAL);
        }
    }

    public void hide() {
        if (isAvailable()) {
            container.setVisibility(View.GONE);
            setState(HistoricState.STATE_INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == onButton.getId()) {
            setState(HistoricState.STATE_START_RUN);
        } else if (view.getId() == closeButton.getId()) {
            setState(HistoricState.STATE_INITIAL);
        } else if (view.getId() == setTimeButton.getId()) {
            // The dialog gets the shared time and a HistoricTimeListener, which writes the chosen
            // moment back into that same object.
            Screen currentScreen = service.getActivity().getCurrentScreen();
            service.getActivity().showDialog(
                    new ProductFilterDialog(service,
                            currentScreen, new HistoricTimeListener(this), time, false));
        } else if (view.getId() == speedButton.getId()) {
            // Labels match speeds one to one, so the clicked index is used directly as speedIndex;
            // item 3 is 8x.
            String[] labels = new String[speeds.length];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = speeds[i] + "x";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(service.getActivity());
            builder.setTitle(R.string.haf_livemap_historic_speed)
                    .setItems(labels, new SpeedDialogListener(this));
            Dialog dialog;
            if (AndroidUtils.testOverride) {
                dialog = DialogStyler.style(builder, R.string.haf_livemap_historic_speed);
            } else {
                dialog = builder.create();
            }
            dialog.show();
        }
    }

    /**
     * Cancels the pending tick and resets the speed to 1x and the tick clock. It then either
     * starts a run, or resets the time to now and turns replay off at the target. Finally it
     * reschedules ticks, which does nothing when hidden, and shows only the on button when idle
     * and the other three buttons otherwise.
     */
    final void setState(HistoricState newState) {
        if (timer != null) {
            timer.cancel();
        }

        this.state = newState;

        speedIndex = 0;
        lastTickMillis = 0;

        if (newState == HistoricState.STATE_START_RUN) {
            synchronized (time) {
                // One hour back. Coming from idle, where the time was reset to now, the run starts
                // one hour ago.
                time.withMillis(time.getMillis() - 3600000L);
                listener.setHistoricTime(time, speeds[speedIndex], true);
            }
        } else {
            synchronized (time) {
                time.withMillis(new DateTime().getMillis());
                listener.setHistoricTime(null, 1, true);
            }
        }
        speedIndex = 0;

        updateSpeedLabel();
        scheduleTick();
        updateDateText();

        onButton.setVisibility(
                newState == HistoricState.STATE_INITIAL ? View.VISIBLE : View.GONE);

        closeButton.setVisibility(
                newState != HistoricState.STATE_INITIAL ? View.VISIBLE : View.GONE);
        setTimeButton.setVisibility(
                newState != HistoricState.STATE_INITIAL ? View.VISIBLE : View.GONE);
        speedButton.setVisibility(
                newState != HistoricState.STATE_INITIAL ? View.VISIBLE : View.GONE);
    }

    final void updateSpeedLabel() {
        String speedLabel = this.speeds[speedIndex] + "x";
        speedButton.setText(speedLabel);
    }

    /**
     * A new task is built on each call because a TimerTask can be scheduled only once. In the
     * hidden state no timer is created, so ticking stops.
     */
    final void scheduleTick() {
        TimerTask task = new HistoricTickTask(this);

        if (timer != null) {
            timer.cancel();
        }

        if (state != HistoricState.STATE_INVISIBLE) {
            timer = new Timer();
            // 1x waits 1000 ms and 4x waits 250 ms; each tick still advances by elapsed time times
            // speed.
            timer.schedule(task, 1000 / speeds[speedIndex]);
        }
    }

    final void updateDateText() {
        // Locked so a tick cannot move the time between formatting the date part and the clock
        // part.
        synchronized (time) {
            String text = DisplayFormatter.formatDate(service.getContext(), time) + " " +
                    DisplayFormatter.formatTime(service.getContext(), time, true);

            dateTimeText.setText(text);
        }
    }

    public boolean isActive() {
        return state != HistoricState.STATE_INVISIBLE;
    }

    /**
     * Stops the replay clock while the map is paused.
     */
    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restarts the replay clock; the paused span is not replayed.
     */
    public void resume() {
        // Without this reset, the first tick after resume would add the whole pause times the
        // speed.
        lastTickMillis = 0;
        scheduleTick();
    }
}
