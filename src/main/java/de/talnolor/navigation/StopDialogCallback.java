package de.talnolor.navigation;

/**
 * Callback for the stop dialog.
 */
public interface StopDialogCallback {

    /**
     * Called when the confirm button is clicked.
     */
    void onConfirm();

}
