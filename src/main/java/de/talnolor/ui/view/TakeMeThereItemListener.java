package de.talnolor.ui.view;

import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;

/**
 * Click and long click on a favourite place.
 */
public interface TakeMeThereItemListener {

    void onItemClick(@Nullable TakeMeThereItem item);

    void onItemLongClick(@Nullable TakeMeThereItem item);
}
