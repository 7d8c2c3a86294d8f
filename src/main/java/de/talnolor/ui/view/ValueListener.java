/*
 * Callback that receives a changed integer value.
 */
package de.talnolor.ui.view;

public interface ValueListener {
    void onValueChanged(int newVal);
}
