package de.talnolor.ui.view;

import android.view.View;

/**
 * Told when a search is started; hasFocus tells which of the two search parts has it.
 */
public interface FocusChangeCallback {

    void onSearch(View view, boolean hasFocus);
}
