/*
 * Runs after the user agrees to overwrite a taken name: it saves under the edited name, replacing
 * that entry, and then closes the editor.
 */
package de.talnolor.ui.takemethere.viewmodel;

class SaveAfterNameConflictRunnable implements Runnable {
    final TakeMeThereEditActions owner;

    SaveAfterNameConflictRunnable(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.editModel.saveFavorite(owner.editModel.getName());
        owner.closeEditor();
    }
}
