package de.talnolor.nav;

import android.content.DialogInterface;

import de.talnolor.app.AppContext;

/**
 * A screen shown as a dialog over the current screen; it is never put on a stack.
 */
public class DialogScreen extends Screen {

    public DialogScreen(AppContext appContext) {
        super(appContext);
        setShowsDialog(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        appContext.getActivity().onDialogClosed(this);
    }
}
