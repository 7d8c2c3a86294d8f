/*
 * Holds the reminder settings for one connection: alert flags and minute values for boarding,
 * changing, leaving and checking out, kept alongside the connection and an optional request.
 * Instances come either from the two static factories or from the string constructor. The
 * factories start at the field defaults and overwrite them from resource arrays and fixed values.
 * The string constructor reads back what serialize writes. That text form is 18 values joined by
 * "#=#" in one fixed order, which serialize and the string constructor must keep in step. The
 * connection and request are not part of the text, so whoever restores a config must pass them in
 * again.
 */
package de.talnolor.notification.reminder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class ReminderConfig {

    /**
     * Needed by getOriginName, getDestinationName and formatDescription, which dereference it
     * without a null check.
     */
    private final Connection connection;
    /**
     * May be null; both constructors accept a null request, and getRequest returns it as stored.
     */
    private final ConnectionRequest request;

    //DEFAULT-Values
    private NotificationType type;
    private boolean activeAlert = true;
    private boolean showNotification = true;
    private boolean autoDismiss = true;
    private boolean soundEnabled = true;
    private boolean boardEnabled = true;
    private int boardMinutes = 5;
    private boolean repeatEnabled = false;
    private boolean cancelOnDisconnect = true;
    private boolean persistent = false;
    /**
     * There is no setter, so configs from the factories always keep 5 here; only the string
     * constructor can load another value.
     */
    private int snoozeMinutes = 5;
    private boolean changeEnabled = true;
    private int changeMinutes = 5;
    private boolean vibrateEnabled = true;
    private boolean leaveEnabled = true;
    private int leaveMinutes = 5;
    private boolean checkOutEnabled = false;
    private int checkOutMinutes = 0;

    /**
     * Used only by createReminder; every flag still holds its field default when this returns.
     */
    private ReminderConfig(Connection connection, @Nullable ConnectionRequest request, NotificationType type) {
        this.type = type;
        this.request = request;
        this.connection = connection;
    }

    /**
     * Needs at least 18 "#=#"-separated parts, otherwise reading split[17] throws
     * ArrayIndexOutOfBoundsException. Minute parts must be decimal integers, or Integer.parseInt
     * throws NumberFormatException. Any flag part other than "1" becomes false, so "0", "true" and
     * "" all read as false.
     */
    public ReminderConfig(Connection connection, @Nullable ConnectionRequest request, String serialized) {

        this.connection = connection;
        this.request = request;

        String[] split = serialized.split("#=#");

        // Enum valueOf matches the constant name exactly, so this reads back serialize's output
        // only while the type's toString returns that name; an unknown name throws
        // IllegalArgumentException.
        this.type = NotificationType.valueOf(split[0]);
        this.activeAlert = "1".equals(split[1]);
        this.showNotification = "1".equals(split[2]);
        this.autoDismiss = "1".equals(split[3]);
        this.soundEnabled = "1".equals(split[4]);
        this.boardEnabled = "1".equals(split[5]);
        this.boardMinutes = Integer.parseInt(split[6]);
        this.repeatEnabled = "1".equals(split[7]);
        this.cancelOnDisconnect = "1".equals(split[8]);
        this.persistent = "1".equals(split[9]);
        this.snoozeMinutes = Integer.parseInt(split[10]);
        this.changeEnabled = "1".equals(split[11]);
        this.changeMinutes= Integer.parseInt(split[12]);
        this.vibrateEnabled = "1".equals(split[13]);
         this.leaveEnabled = "1".equals(split[14]);
        this.leaveMinutes = Integer.parseInt(split[15]);
        this.checkOutEnabled = "1".equals(split[16]);
        this.checkOutMinutes = Integer.parseInt(split[17]);
    }

    /**
     * Active alert reminder; the request may be null here and is stored as given.
     */
    public static ReminderConfig createActiveConnectionAlert(Context context, Connection connection, @Nullable ConnectionRequest request) {
        return createReminder(context, connection, request, NotificationType.ACTIVE_CONNECTION_ALERT);
    }

    public static ReminderConfig createConnectionReminder(Context context, Connection connection, ConnectionRequest request) {
        return createReminder(context, connection, request, NotificationType.CONNECTION_REMINDER);
    }

    /**
     * Shared by both factories. The four minute values come from resources, and a value of 0
     * switches the matching reminder off. The remaining flags are fixed, so only activeAlert
     * differs between the two types.
     */
    @NonNull
    private static ReminderConfig createReminder(Context context, Connection connection, ConnectionRequest request, NotificationType type) {
        ReminderConfig config = new ReminderConfig(connection, request, type);
        // Each value is the array entry at the configured default index, so it is a minute count;
        // for example, array {0, 5, 10} with default index 2 gives 10.
        int indexDefaultBoard = getMinutesDefault(context, R.array.haf_push_reminder_time_board_minutes, R.integer.haf_push_reminder_time_board_minutes_default_index);
        int indexDefaultChange = getMinutesDefault(context, R.array.haf_push_reminder_time_change_minutes, R.integer.haf_push_reminder_time_change_minutes_default_index);
        int indexDefaultLeave = getMinutesDefault(context, R.array.haf_push_reminder_time_leave_minutes, R.integer.haf_push_reminder_time_leave_minutes_default_index);
        int indexDefaultCheckOut = getMinutesDefault(context, R.array.haf_push_reminder_time_check_out_minutes, R.integer.haf_push_reminder_time_check_out_minutes_default_index);

        // Enabled exactly when the minute value is positive, so a default of 0 disables the board
        // reminder while still storing 0 as its minutes.
        config.setBoardEnabled(indexDefaultBoard > 0);
        config.setBoardMinutes(indexDefaultBoard);
        config.setChangeEnabled(indexDefaultChange > 0);
        config.setChangeMinutes(indexDefaultChange);
        config.setLeaveEnabled( indexDefaultLeave > 0);
        config.setLeaveMinutes(indexDefaultLeave);
        config.setCheckOutEnabled(indexDefaultCheckOut > 0);
        config.setCheckOutMinutes(indexDefaultCheckOut);

        // These fixed values override the field defaults: for example, showNotification and
        // soundEnabled start true but end false, while autoDismiss stays true.
        config.setActiveAlert(type == NotificationType.ACTIVE_CONNECTION_ALERT);
        config.setShowNotification(false);
        config.setAutoDismiss(true);
        config.setSoundEnabled(false);
        config.setRepeatEnabled(false);
        config.setCancelOnDisconnect(false);
        config.setPersistent(false);
        config.setVibrateEnabled(false);

        return config;
    }

    /**
     * Reads the integer resource defaultId as a position into the int-array resource id; a
     * position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private static int getMinutesDefault(Context context, int id, int defaultId) {
        int index = context.getResources().getInteger(defaultId);
        int[] array = context.getResources().getIntArray(id);

        return array[index];
    }

    public Connection getConnection() {
        return connection;
    }

    public String getOriginName() {
        return connection.getDepartureStop().getLocation().getName();
    }

    public String getDestinationName() {
        return connection.getArrivalStop().getLocation().getName();
    }

    /**
     * Joins the connection's styled departure date and the departure time at its departure stop
     * with a comma and a space.
     */
    public String formatDescription(Context context) {
        return DisplayFormatter.formatDateStyled(context, connection.getDepartureDate(), true, TimeFormatStyle.NORMAL)
                + ", " + DisplayFormatter.formatTime(context, connection.getDepartureStop().getDepartureTime(), false);
    }

    public ConnectionRequest getRequest() {
        return request;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public boolean getShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean getRepeatEnabled() {
        return this.repeatEnabled;
    }

    public void setRepeatEnabled(boolean repeatEnabled) {
        this.repeatEnabled = repeatEnabled;
    }

    public boolean getBoardEnabled() {
        return this.boardEnabled;
    }

    public void setBoardEnabled(boolean boardEnabled) {
        this.boardEnabled = boardEnabled;
    }

    public int getBoardMinutes() {
        return this.boardMinutes;
    }

    public void setBoardMinutes(int boardMinutes) {
        this.boardMinutes = boardMinutes;
    }

    public boolean getSoundEnabled() {
        return this.soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean getAutoDismiss() {
        return this.autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public boolean getChangeEnabled() {
        return this.changeEnabled;
    }

    public void setChangeEnabled(boolean changeEnabled) {
        this.changeEnabled = changeEnabled;
    }

    public boolean getPersistent() {
        return this.persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean getLeaveEnabled() {
        return this.leaveEnabled;
    }

    public void setLeaveEnabled(boolean leaveEnabled) {
        this.leaveEnabled = leaveEnabled;
    }

    public int getLeaveMinutes() {
        return this.leaveMinutes;
    }

    public void setLeaveMinutes(int leaveMinutes) {
        this.leaveMinutes = leaveMinutes;
    }

    public boolean getVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public boolean getActiveAlert() {
        return activeAlert;
    }

    public void setActiveAlert(boolean activeAlert) {
        this.activeAlert = activeAlert;
    }

    public int getChangeMinutes() {
        return changeMinutes;
    }

    public void setChangeMinutes(int changeMinutes) {
        this.changeMinutes = changeMinutes;
    }

    public int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public boolean getCancelOnDisconnect() {
        return cancelOnDisconnect;
    }

    public void setCancelOnDisconnect(boolean cancelOnDisconnect) {
        this.cancelOnDisconnect = cancelOnDisconnect;
    }

    public boolean getCheckOutEnabled() {
        return checkOutEnabled;
    }

    public void setCheckOutEnabled(boolean checkOutEnabled) {
        this.checkOutEnabled = checkOutEnabled;
    }

    public int getCheckOutMinutes() {
        return this.checkOutMinutes;
    }

    public void setCheckOutMinutes(int checkOutMinutes) {
        this.checkOutMinutes = checkOutMinutes;
    }

    /**
     * Writes fields in the same positions the string constructor reads them, with flags as "1" or
     * "0" and minutes in decimal. The type must be set, or type.toString() throws
     * NullPointerException. A new field needs the same position here and in the constructor.
     */
    public final String serialize() {

        String[] array = new String[18];

        array[0] = type.toString();
        array[1] = activeAlert ? "1" : "0";
        array[2] = showNotification ? "1" : "0";
        array[3] = autoDismiss ? "1" : "0";
        array[4] = soundEnabled ? "1" : "0";
        array[5] = boardEnabled ? "1" : "0";
        array[6] = String.valueOf(boardMinutes);
        array[7] = repeatEnabled ? "1" : "0";
        array[8] = cancelOnDisconnect ? "1" : "0";
        array[9] = persistent ? "1" : "0";
        array[10] = String.valueOf(snoozeMinutes);
        array[11] = changeEnabled ? "1" : "0";
        array[12] = String.valueOf(changeMinutes);
        array[13] = vibrateEnabled ? "1" : "0";
        array[14] = leaveEnabled ? "1" : "0";
        array[15] = String.valueOf(leaveMinutes);
        array[16] = checkOutEnabled ? "1" : "0";
        array[17] = String.valueOf(checkOutMinutes);

        // The separator goes before every value except the first, because result is empty only
        // before the first append. For example, a factory-made CONNECTION_REMINDER with
        // activeAlert and showNotification both false starts "CONNECTION_REMINDER#=#0#=#0".
        String result = "";
        for (String s : array) {

            if (result.length() > 0) {
                result += "#=#";
            }

            result += s;
        }

        return result;
    }
}
