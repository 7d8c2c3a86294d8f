package de.talnolor.ui.takemethere.view;

import de.talnolor.data.takemethere.TakeMeThereItem;

/**
 * Opens the editor of a favourite place.
 */
public interface TakeMeThereEditCallback {

    void openLocationScreen(TakeMeThereItem item);
}
