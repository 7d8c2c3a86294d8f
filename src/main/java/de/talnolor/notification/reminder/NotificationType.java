package de.talnolor.notification.reminder;

/**
 * The kinds of reminder a connection can have. The names are stored (ReminderConfig.serialize).
 */
public enum NotificationType {
    ACTIVE_CONNECTION_ALERT, CONNECTION_REMINDER
}
