package de.talnolor.ui.takemethere.screen;

/**
 * Receives the icon picked in an {@link IconPickerScreen}.
 */
public interface IconPickerListener {

    void onIconPicked(String path);
}
