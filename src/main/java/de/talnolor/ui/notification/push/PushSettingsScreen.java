/*
 * Edits one ReminderConfig through four checkboxes built in code, each labelled with the lead time
 * that saving would give it. Ticking a box only changes the labels. The config itself changes when
 * confirmPush copies the boxes into it or cancelPush clears it. saveReminder then stores the
 * config, or, with no reminder enabled, deletes the device's reminder for that connection, and
 * goes back. A long press on the leave or check-out box opens a minutes dialog whose listener sets
 * that lead time.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;
import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.notification.reminder.ReminderManager;

/**
 * The local reminders of a connection: before boarding, changing, leaving and checking out, each with its
 * lead time in minutes. Confirming keeps the reminders switched on here, cancelling switches them all off;
 * both store the result on the device, where a reminder with none switched on is removed.
 */
public class PushSettingsScreen extends Screen {

    final AppContext app;
    final Screen caller;
    /**
     * Edited in place; the screen keeps no copy of it.
     */
    private final ReminderConfig config;
    /**
     * Null until onCreateView runs; updateViews and saveReminder test boardBox to know whether the
     * boxes exist.
     */
    private CheckBox boardBox;
    private CheckBox changeBox;
    private CheckBox leaveBox;
    private CheckBox checkOutBox;

    public PushSettingsScreen(AppContext app, Screen caller, ReminderConfig config) {
        super(app);
        this.app = app;
        this.caller = caller;
        this.config = config;
        setTitle(R.string.haf_pushdialog_set_reminder);
        setScreenEventListener(new PushEventListener(this));
    }

    public PushSettingsScreen(AppContext app, Screen caller, Connection connection, ConnectionRequest request) {
        // Builds a new config for the connection from the request, then continues as the first
        // constructor.
        this(app, caller, ReminderConfig.createConnectionReminder(app.getContext(), connection, request));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_padding_content);
        layout.setPadding(padding, 0, padding, 0);
        // The boxes are added in the order board, change, leave, check out, so they appear in that
        // order above the two buttons.
        boardBox = addBox(layout, config.getBoardEnabled());
        changeBox = addBox(layout, config.getChangeEnabled());
        leaveBox = addBox(layout, config.getLeaveEnabled());
        leaveBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new LeaveMinutesClickListener(PushSettingsScreen.this).onClick(v);
                // Returning true consumes the long press, so it does not also toggle the box.
                return true;
            }
        });
        checkOutBox = addBox(layout, config.getCheckOutEnabled());
        checkOutBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMinutesDialog(R.array.haf_push_reminder_time_check_out_minutes, R.string.haf_push_reminder_check_out,
                        new CheckOutMinutesListener(new ReminderTimeHost(PushSettingsScreen.this)));
                return true;
            }
        });
        Button confirm = new Button(inflater.getContext());
        confirm.setText(R.string.haf_push_reminder_save);
        confirm.setOnClickListener(new ConfirmPushListener(this));
        layout.addView(confirm);
        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.haf_push_reminder_delete);
        cancel.setOnClickListener(new CancelPushListener(this));
        layout.addView(cancel);
        // Called once all four boxes exist, so the labels show minutes from the start.
        updateViews();
        return layout;
    }

    private CheckBox addBox(LinearLayout layout, boolean checked) {
        CheckBox box = new CheckBox(layout.getContext());
        box.setMinHeight(getResources().getDimensionPixelSize(R.dimen.haf_list_item_height));
        // Set before the listener is attached, so the initial state does not trigger updateViews.
        box.setChecked(checked);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                updateViews();
            }
        });
        layout.addView(box);
        return box;
    }

    /** Shows the minutes of an integer array resource; the listener gets the index picked. */
    void showMinutesDialog(int minutesArray, int title, DialogInterface.OnClickListener listener) {
        // Item i shows minutes[i], and the listener only receives i. It must read the same array
        // to get the minutes; for example, with entries 5, 10, 15 a tap on the second item means
        // 10.
        int[] minutes = getContext().getResources().getIntArray(minutesArray);
        String[] items = new String[minutes.length];
        for (int i = 0; i < minutes.length; i++) {
            items[i] = getContext().getString(R.string.haf_push_reminder_minutes, minutes[i]);
        }
        new AlertDialog.Builder(getContext()).setTitle(title).setItems(items, listener).show();
    }

    void setLeaveMinutes(int minutes) {
        config.setLeaveMinutes(minutes);
    }

    void setCheckOutMinutes(int minutes) {
        config.setCheckOutMinutes(minutes);
    }

    /** Shows each reminder with the lead time saving gives it. */
    void updateViews() {
        if (boardBox == null) {
            return;
        }
        // A reminder built without a request supplies each kind's default minutes. It is only read
        // here and never saved.
        ReminderConfig defaults = ReminderConfig.createConnectionReminder(getContext(), config.getConnection(), null);
        boardBox.setText(label(R.string.haf_push_reminder_board, minutes(boardBox, config.getBoardMinutes(), defaults.getBoardMinutes())));
        changeBox.setText(label(R.string.haf_push_reminder_change, minutes(changeBox, config.getChangeMinutes(), defaults.getChangeMinutes())));
        leaveBox.setText(label(R.string.haf_push_reminder_leave, minutes(leaveBox, config.getLeaveMinutes(), defaults.getLeaveMinutes())));
        checkOutBox.setText(label(R.string.haf_push_reminder_check_out, minutes(checkOutBox, config.getCheckOutMinutes(), defaults.getCheckOutMinutes())));
    }

    private String label(int name, int minutes) {
        // Joins the kind's name with the formatted minutes in brackets, as in "name (minutes
        // text)".
        return getContext().getString(name) + " (" + getContext().getString(R.string.haf_push_reminder_minutes, minutes) + ")";
    }

    /**
     * Takes the ticked reminders; the others keep no minutes, as a reminder that is not given has none, and one ticked
     * again takes its default minutes.
     */
    void confirmPush() {
        ReminderConfig defaults = ReminderConfig.createConnectionReminder(getContext(), config.getConnection(), null);
        // Each enabled flag and its minutes come from the same box, so an unticked box gets
        // enabled false and 0 minutes.
        config.setBoardEnabled(boardBox.isChecked());
        config.setBoardMinutes(minutes(boardBox, config.getBoardMinutes(), defaults.getBoardMinutes()));
        config.setChangeEnabled(changeBox.isChecked());
        config.setChangeMinutes(minutes(changeBox, config.getChangeMinutes(), defaults.getChangeMinutes()));
        config.setLeaveEnabled(leaveBox.isChecked());
        config.setLeaveMinutes(minutes(leaveBox, config.getLeaveMinutes(), defaults.getLeaveMinutes()));
        config.setCheckOutEnabled(checkOutBox.isChecked());
        config.setCheckOutMinutes(minutes(checkOutBox, config.getCheckOutMinutes(), defaults.getCheckOutMinutes()));
        // saveReminder reads this flag to decide whether to copy the boxes again.
        config.setShowNotification(true);
    }

    private static int minutes(CheckBox box, int minutes, int defaultMinutes) {
        // Unticked gives 0, and ticked keeps positive stored minutes or else takes the default.
        // For example, with a default of 5, a ticked box with stored 0 gives 5, a ticked box with
        // stored 12 gives 12, and an unticked box gives 0 whatever is stored.
        return !box.isChecked() ? 0 : minutes > 0 ? minutes : defaultMinutes;
    }

    /** Switches every reminder off, with no minutes. */
    void cancelPush() {
        config.setBoardEnabled(false);
        config.setBoardMinutes(0);
        config.setChangeEnabled(false);
        config.setChangeMinutes(0);
        config.setLeaveEnabled(false);
        config.setLeaveMinutes(0);
        config.setCheckOutEnabled(false);
        // Clearing this flag stops saveReminder from reading the boxes again, so the cleared state
        // is what gets saved.
        config.setShowNotification(false);
    }

    /** Stores the reminders on the device, or removes them when none is switched on, and returns to the caller. */
    void saveReminder() {
        // The boxes are copied only when the view exists and cancelPush has not cleared the flag.
        // After cancelPush all four flags are false, so the else branch deletes the device's
        // reminder for this connection.
        if (boardBox != null && config.getShowNotification()) {
            confirmPush();
        }
        // A single enabled reminder keeps the whole config; for example, with only check out
        // ticked, the reminder is still saved.
        if (config.getBoardEnabled() || config.getChangeEnabled() || config.getLeaveEnabled() || config.getCheckOutEnabled()) {
            ReminderManager.getInstance(getContext()).saveReminder(config);
        } else {
            ReminderManager.getInstance(getContext()).deleteReminder(config.getConnection());
        }
        // Goes back after saving and after deleting alike.
        goBack();
    }
}
