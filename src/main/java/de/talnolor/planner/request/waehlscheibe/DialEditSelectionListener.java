/*
 * Links the edit dial to editing. A selected slot, including the blank one, goes to the
 * take-me-there controller for editing, a center tap opens the avatar editor, and long presses are
 * ignored.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.takemethere.TakeMeThereItem;

/**
 * A listener for the dial adapter
 */
class DialEditSelectionListener implements DialSelectionListener {

    final DialEditFragment owner;

    DialEditSelectionListener(DialEditFragment screen){
        this.owner = screen;
    }

    @Override
    public void onItemSelected(@Nullable final TakeMeThereItem item) {

        owner.takeMeThereHelper.edit(item, owner);

    }

    @Override
    public void onItemLongClicked(@Nullable final TakeMeThereItem item) {
    }

    @Override
    public void onCenterClicked() {

        owner.avatarHelper.openEditScreen(owner);

    }

}
