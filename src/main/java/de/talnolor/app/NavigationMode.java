package de.talnolor.app;

/** Whether navigation goes on while the app is in the background. */
public enum NavigationMode {
    FOREGROUND, BACKGROUND
}
