/*
 * Gives both push centre tabs shared plumbing. Each UI call (loading dialog, toast) is posted to a
 * main-looper handler, so callers on any thread may use them, and the posts run in the order they
 * were made. Subclasses hook onScreenShown and onScreenHidden rather than overriding onShow and
 * onHide.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;

/**
 * Base of the two push centre tabs: the app and the screen that opened them, a main-thread handler, and the
 * loading dialog and messages that both tabs show.
 */
public abstract class PushBaseScreen extends Screen {

    final AppContext app;
    final Screen caller;
    /**
     * Bound to the main looper rather than the creating thread, so posts always run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only touched inside posted runnables, so every access happens on the main thread.
     */
    private ProgressDialog loadingDialog;

    PushBaseScreen(AppContext app, Screen caller) {
        super(app);
        this.app = app;
        this.caller = caller;
    }

    @Override
    public Context getContext() {
        return app.getContext();
    }

    @Override
    public void onShow() {
        // super.onShow runs before the hook and super.onHide after it, so both hooks run while the
        // screen still counts as shown.
        super.onShow();
        onScreenShown();
    }

    @Override
    public void onHide() {
        onScreenHidden();
        super.onHide();
    }

    public void onScreenShown() {
    }

    public void onScreenHidden() {
    }

    public void showLoading(DialogInterface.OnCancelListener cancelCallback) {
        showLoadingMessage(null, cancelCallback);
    }

    public void showProgress(String message, DialogInterface.OnCancelListener listener) {
        showLoadingMessage(message, listener);
    }

    /** Shows a cancellable loading dialog; cancelling it calls {@code cancel}. */
    public void showLoadingMessage(final String message, final DialogInterface.OnCancelListener cancel) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog that is still up is dismissed first, so at most one loading dialog is
                // open and a second call replaces the first.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new ProgressDialog(app.getContext());
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(true);
                // Cancelling calls the caller's listener, but the field keeps the cancelled dialog
                // until hideLoading or the next show replaces it.
                loadingDialog.setOnCancelListener(cancel);
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Cleared so that a later hide does nothing and the next show starts fresh.
                    loadingDialog = null;
                }
            }
        });
    }

    public void showMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app.getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showError(String message) {
        showMessage(message);
    }
}
