package de.talnolor.ui.view;

/**
 * Callback receiving a ComplexToggleButton and its new checked state.
 */
public interface OnToggleChangedListener {

    void onToggleChanged(ComplexToggleButton button, boolean isChecked);
}
