/*
 * Runs after the user confirms deletion: it removes the stored favorite and then closes the
 * editor.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.takemethere.FavoriteManager;

class DeleteFavoriteRunnable implements Runnable {
    final TakeMeThereEditActions owner;

    DeleteFavoriteRunnable(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The key is the saved name rather than the edited one, so a rename that has not been
        // saved still removes the stored entry.
        FavoriteManager.getInstance().remove(owner.editModel.getSavedName());
        owner.closeEditor();
    }
}
