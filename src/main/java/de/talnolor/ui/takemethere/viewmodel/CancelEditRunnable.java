/*
 * Deferred cancel action that runs after the user confirms discarding changes; it only closes the
 * editor, so nothing is saved.
 */
package de.talnolor.ui.takemethere.viewmodel;

class CancelEditRunnable implements Runnable {
    final TakeMeThereEditActions owner;

    CancelEditRunnable(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeEditor();
    }
}
