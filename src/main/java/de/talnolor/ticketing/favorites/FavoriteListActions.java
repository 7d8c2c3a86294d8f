/*
 * Adds the screen's two buttons, create and delete-all, and reacts to their clicks. Create
 * navigates to the list's parent screen. Delete-all opens a ConfirmDialog whose answer goes to
 * DeleteAllConfirm. The buttons are added in the constructor, so this listener must be built while
 * the screen is being set up.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ui.dialog.ConfirmDialog;
import de.talnolor.utils.ScreenEventListener;

class FavoriteListActions extends ScreenEventListener {

    final FavoriteListScreen owner;

    /**
     * The create button has an empty label; only its type and id distinguish it.
     */
    private ScreenButton createItem =
        new ScreenButton("", ScreenButton.TYPE_ADD, 1);
    private ScreenButton deleteAllItem;

    public FavoriteListActions(FavoriteListScreen owner) {
        super(owner.appContext, owner);
        this.owner = owner;
        owner.addButton(createItem);
        deleteAllItem = new ScreenButton(owner.appContext.getContext().getResources().getString(R.string.haf_text_push_deleteall), ScreenButton.TYPE_DELETE, 2);
        owner.addButton(deleteAllItem);
    }

    @Override
    public void onButtonClick(ScreenButton id, Screen screen) {
        // The base class sees every click first; the branches below only add the
        // favorites-specific behaviour.
        super.onButtonClick(id, screen);
        // The create button is matched by reference, the delete-all button with equals; both are
        // the instances registered in the constructor.
        if (id == createItem) {
                // The parent screen is passed both as the screen to show and as its own parent.
                owner.appContext.getActivity().showScreenWithMode(owner.parentScreen, owner.parentScreen, 9);
        }
        else if (id.equals(deleteAllItem)) {
            DeleteAllConfirm pac = new DeleteAllConfirm(this);
            ConfirmDialog pd = new ConfirmDialog(owner.appContext.getContext(),
                    pac, owner.appContext.getContext().getResources().getString(R.string.haf_ticketlang_favs_ask_del), 0);
            pd.show();
        }
    }

}
