package de.talnolor.ui.notification.viewmodel;

/** What a click on a message row does. */
public interface ClickAction {
    void onClick();
}
