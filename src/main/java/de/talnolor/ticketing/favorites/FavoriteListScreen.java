/*
 * Screen that lists the saved ticket favorites. The constructor installs FavoriteListActions,
 * which adds the buttons, and sets the title. onCreateView then wires the ListView to its adapter
 * and click listeners. The dialogs and listeners in this package reach the list through the
 * favList field to swap in a fresh adapter after changes.
 */
package de.talnolor.ticketing.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;

public class FavoriteListScreen extends Screen {

    /**
     * Target of the create button in FavoriteListActions.
     */
    Screen parentScreen;
    /**
     * Null until onCreateView finds the list. The delete confirmations and the long-press listener
     * use it afterwards.
     */
    ListView favList;

    public FavoriteListScreen(AppContext context, Screen parentScreen) {
        super(context);

        this.parentScreen = parentScreen;

        setScreenEventListener(new FavoriteListActions(this));
        setTitle(appContext.getContext().getResources().getString(R.string.haf_ticketlang_favlist));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_fasttrack_ticket_favorite_list_view, container, false);
        favList = (ListView) view.findViewById(R.id.fasttrack_ticket_favorite_list);
        // Without the list view in the layout, no adapter or listeners are attached and the screen
        // stays inert.
        if(favList != null) {
            // The empty view is shown by the ListView whenever the adapter reports zero favorites.
            favList.setEmptyView(view.findViewById(R.id.profile_list_empty));
            favList.setAdapter(new FavoriteListAdapter(this));
            favList.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
            favList.setOnItemClickListener(new FavoriteItemClickListener(this));
        }
        return view;
    }
}
