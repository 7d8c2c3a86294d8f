/*
 * RecyclerView adapter that shows one toggle per connection group configuration; the selected
 * group id is kept in ProfileManager. addGroup registers each configuration id once and gives it
 * the next position. It also attaches a ConnectionGroupRequestCallback to the search session,
 * which stores incoming groups in connectionsById and redraws that item. Clicks reach select
 * through ConnectionGroupClickListener. setToggleLayout must be called before the first view
 * holder is created, since onCreateViewHolder reads the icon-over-text flag from it.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.ProfileManager;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionGroupAdapter extends RecyclerView.Adapter<ConnectionGroupViewHolder> {
    /**
     * Configuration id to adapter position; configurations is appended in the same step, so a
     * position equals the configuration's index in that list.
     */
    Map<String, Integer> positionsById = new HashMap<>();
    private final Context context;
    private ProfileManager settings;
    private List<ConnectionGroupConfiguration> configurations = new ArrayList<>();
    /**
     * Latest groups per configuration id, written by ConnectionGroupRequestCallback; an id without
     * results yet gives null when bound.
     */
    Map<String,ConnectionGroups> connectionsById = new HashMap<>();
    ConnectionGroupToggleLayout toggleLayout;

    public ConnectionGroupAdapter(Context context) {
        this.context = context;

        settings = ProfileManager.getInstance();
        // Loads the stored selection before any getSelectedGroupId call.
        settings.loadSelectedGroup();
    }

    @Override
    public ConnectionGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConnectionGroupToggleView toggleView = (ConnectionGroupToggleView) LayoutInflater.from(context)
                .inflate(R.layout.haf_connection_group_toggle_view, parent, false);
        toggleView.setOrientation(toggleLayout.isIconOverText() ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL);

        return new ConnectionGroupViewHolder(this, toggleView);
    }

    @Override
    public synchronized void onBindViewHolder(ConnectionGroupViewHolder viewHolder, int position) {
        ConnectionGroupConfiguration configuration = configurations.get(position);
        // A new listener on each bind, so a recycled view always acts for the configuration at its
        // current position.
        viewHolder.toggleView.setOnClickListener(new ConnectionGroupClickListener(this, configuration));
        viewHolder.toggleView.setGroup(configuration, connectionsById.get(configuration.getId()));
        // Selection is derived from the stored id on every bind, so redrawing an item is enough to
        // show a selection change.
        viewHolder.toggleView.setSelected(configuration.getId().equals(settings.getSelectedGroupId()));
        viewHolder.toggleView.setSelectedColumnIndex(position);
    }

    public String getSelectedId() {
        return settings.getSelectedGroupId();
    }

    @Override
    public int getItemCount() {
        // A single group shows no toggles at all: 0 or 1 configurations give 0 items, 2 give 2.
        return configurations.size() > 1 ? configurations.size() : 0;
    }

    void setToggleLayout(ConnectionGroupToggleLayout toggleLayout) {
        this.toggleLayout = toggleLayout;
    }

    public void addGroup(ConnectionGroupConfiguration configuration, SearchSession searchSession) {
        // The lists change on the main thread only, where the toggles are bound and laid out.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs again with the same arguments on the main thread, where the looper
                    // check passes.
                    addGroup(configuration, searchSession);
                }
            });
            return;
        }
        // Duplicate ids are ignored, so a repeated call neither adds a row nor attaches a second
        // listener to the session.
        if(!positionsById.containsKey(configuration.getId())) {
            // The position is the map size before insertion: the third distinct group gets
            // position 2.
            positionsById.put(configuration.getId(), positionsById.size());
            configurations.add(configuration);
            searchSession.addListener(new ConnectionGroupRequestCallback(this, configuration));
            notifyDataChangedLater();
        }
    }

    public void notifyDataChangedLater() {
        // Posted to the main looper so that this may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new DataSetChangedRunnable(this));
    }

    /**
     * Returns true only when the selection changed. In that case both the old (if it is among the
     * groups) and the new item are redrawn.
     */
    public boolean select(String id) {
        String currentId = settings.getSelectedGroupId();
        // id must not be null. Selecting the already stored id returns false and redraws nothing.
        if(!id.equals(currentId)) {
            settings.setSelectedGroupId(id);
            // The previous id may be null or not among the groups; only a known id is redrawn.
            if(positionsById.containsKey(currentId)) {
                notifyItemChanged(positionsById.get(currentId));
            }
            // id must have been added through addGroup, since its position is unboxed here.
            notifyItemChanged(positionsById.get(id));
            return true;
        }
        return false;
    }

}
