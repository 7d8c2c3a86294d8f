/*
 * Passes the initials chosen on the initials screen to the edit model. When they differ, they
 * replace any icon path or bitmap.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.ui.takemethere.screen.InitialsListener;

class InitialsResultListener implements InitialsListener {
    final TakeMeThereEditActions owner;

    InitialsResultListener(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onInitialsPicked(String initials) {
        owner.editModel.setInitials(initials);
    }
}
