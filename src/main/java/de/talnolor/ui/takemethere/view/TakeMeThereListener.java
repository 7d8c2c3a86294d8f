package de.talnolor.ui.takemethere.view;

import de.talnolor.data.takemethere.TakeMeThereItem;

/**
 * A tap on a favourite place of a {@link TakeMeThereView}.
 */
public interface TakeMeThereListener {

    void onTakeMeThere(TakeMeThereItem item);
}
