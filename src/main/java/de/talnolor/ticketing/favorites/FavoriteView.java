/*
 * Shows one saved ticket favorite: its display text inside a web view, a buy button, and the menu
 * buttons added by FavoriteMenuHandler. Buying builds ticket request variables from the favorite's
 * name and stored data and starts the request. Deleting waits for the confirm dialog's answer in
 * onQuitResult, removes the favorite from the stored list and returns to the parent screen.
 * Failures are shown as error dialogs whose back button returns to this screen.
 */
package de.talnolor.ticketing.favorites;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.main.MenuActionListener;
import de.talnolor.main.ActionCallback;
import de.talnolor.nav.Screen;
import de.talnolor.utils.StringUtils;

public final class FavoriteView extends Screen implements MenuActionListener {
    private FavoriteTicket favorite = null;

    /**
     * Screen to return to after the back button or after a successful delete.
     */
    Screen parent = null;

    public FavoriteView(AppContext app, FavoriteTicket item, Screen parent) {
        super(app);
        this.favorite = item;
        this.parent = parent;
        setTitle(app.getContext().getResources().getString(R.string.haf_ticketlang_favlist));
        setScreenEventListener(new FavoriteMenuHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.haf_fasttrack_ticket_favorite_view, viewGroup, false);
        WebView webView = (WebView) inflate.findViewById(R.id.fasttrack_webview_favorite);
        if (webView != null) {
            // The theme dimension comes back in pixels; dividing by density and adding 0.5 before
            // the int cast rounds it, so 42 px at density 3.0 gives 14.
            Resources resources = this.appContext.getContext().getResources();
            // font size in dp, text color opaque black
            webView.loadDataWithBaseURL(null, (((("<html><head>" + "<title></title>") + "<style type=\"text/css\">") + "html * {font-size:" + (int) (resources.getDimension(R.dimen.haf_t4) / resources.getDisplayMetrics().density + 0.5F) + "px;color:" + StringUtils.colorToHex(-16777216) + ";}") + "body {margin:2px;}p{margin-bottom:2px;margin-top:0px;}" + "</style></head><body>") + this.favorite.getData1() + "</body></html>", "text/html", "UTF-8", null);
        }
        View findViewById = inflate.findViewById(R.id.fasttrack_button_buy_favorite);
        if (findViewById != null) {
            findViewById.setOnClickListener(new BuyButtonListener(this));
        }
        return inflate;
    }

    @Override
    public void onQuitResult(boolean confirmed, int id) {
        // Only a confirmed answer for id 1, the delete question, removes the favorite; any other
        // answer shows this screen again.
        if (confirmed && id == 1) {
            try {
                // Removal is by the favorite's name, which is the code stored when the favorite
                // was imported.
                TicketFavorites.create(this.appContext).removeFavorite(this.favorite.getName());
                this.appContext.getActivity().showScreenWithMode(this.parent, null, 9);
                return;
            } catch (Exception exception) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.appContext.getActivity());
                builder.setMessage(exception.getMessage()).setTitle(this.appContext.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new FavoriteErrorDialogListener(this));
                builder.show();
                return;
            }
        }
        this.appContext.getActivity().showScreenWithMode(this, null, 9);
    }

    /**
     * Exceptions are not caught here; both buy entry points catch them and show an error dialog.
     */
    final void buyTicket() {
        TicketVariables ticketVariables = new TicketVariables(this.appContext, DialogData.BUY_FAV_SCREEN);
        ticketVariables.setFavCode(this.favorite.getName());
        // Missing or empty stored data sends a null favorite XML. Otherwise the data is passed as
        // XML text, and also as bytes to a TicketParser built on the same variables.
        if (this.favorite.getData2() == null || this.favorite.getData2().length() <= 0) {
            ticketVariables.setFavXml(null);
        } else {
            ticketVariables.setFavXml(this.favorite.getData2());
            new TicketParser(this.appContext, ticketVariables, StringUtils.stringToBytes(this.favorite.getData2()), false);
        }
        // The request is started without a callback.
        ticketVariables.createRequest(this).start((ActionCallback) null);
    }
}
