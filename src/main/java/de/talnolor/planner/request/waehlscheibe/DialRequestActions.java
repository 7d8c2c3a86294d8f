/*
 * Screen event handler for the dial request screen. It adds an edit-favorites action button, opens
 * the dial edit screen when that button is pressed, and cancels a running connection search on
 * cancel.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.res.Resources;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class DialRequestActions extends ScreenEventListener {

    final DialRequestFragment owner;

    DialRequestActions(DialRequestFragment screen){
        super(screen.appContext, screen, null);
        this.owner = screen;

        Resources resources = screen.appContext.getContext().getResources();

        // The button is kept in a field because onButtonClick recognizes it by identity.
        dialEditAction = new ScreenButton(resources.getString(R.string.haf_action_dial_edit_favorites), ScreenButton.TYPE_ACTION, 1);
        dialEditAction.setIcon(R.drawable.haf_ic_edit_push);

        screen.addButton(dialEditAction);

    }

    @Override
    public void onButtonClick(ScreenButton action, Screen screen) {
        if (action == dialEditAction) {

            // The edit screen receives this screen's planner and uses it for its dial and avatar
            // models.
            owner.appContext.getActivity().showScreenWithMode(
                    new DialEditFragment(
                            owner.appContext,
                            owner,
                            owner.planner
                    ),
                    owner,
                    7
            );

        } else {
            // Any other button keeps the base class handling.
            super.onButtonClick(action, screen);
        }
    }

    @Override
    protected void onCancel() {
        // cancel running request
        owner.connectionHelper.cancelRunningSearch();
    }

    private ScreenButton dialEditAction;

}
