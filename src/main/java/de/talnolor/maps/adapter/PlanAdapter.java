/*
 * Lists the offline plans known to PlanLoader, filtered by map type, and redraws itself when a
 * fresh load finishes. The constructor fills the list at once from what PlanLoader already has. It
 * then starts a load whose completion is posted to the main looper, where reload rebuilds the list
 * and notifyDataSetChanged redraws the rows. Load errors are ignored, so the list shown before the
 * load stays.
 */
package de.talnolor.maps.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.maps.model.OfflinePlan;
import de.talnolor.maps.utils.PlanLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the plan list (view type 0: a plan), each with its title and whether it is on the
 * device, loading, or can be downloaded.
 */
public class PlanAdapter extends BaseAdapter {
    private final Context context;
    private final String mapType;
    private List<OfflinePlan> plans;

    /**
     * @param mapType the plans listed: those of this type (null: all); the list is fetched anew
     */
    public PlanAdapter(Context context, String mapType, boolean processing, int locationListKind, int locationListId) {
        this.context = context;
        this.mapType = mapType;
        // Filled before the load starts, so getCount and getView never meet a null list.
        reload();
        PlanLoader.load(context, new SearchCallback() {
            @Override
            public void onError(RequestError error) {
            }

            @Override
            public void onComplete() {
                // Posting to the main looper replaces the list on the thread that draws the rows.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        reload();
                        notifyDataSetChanged();
                    }
                });
            }
        }, true);
    }

    public void reload() {
        List<OfflinePlan> shown = new ArrayList<>();
        for (OfflinePlan plan : PlanLoader.getPlans(context)) {
            // Plans without a type pass every filter, e.g. with mapType "metro", plans typed
            // "metro" and untyped plans stay, and "bus" plans are dropped.
            if (mapType == null || plan.getType() == null || mapType.equals(plan.getType())) {
                shown.add(plan);
            }
        }
        // A new list is built and assigned whole rather than changing the one the view is reading.
        plans = shown;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both of its texts are set again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        OfflinePlan plan = plans.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(plan.getTitle());
        // Loading comes first; a plan that is downloaded, or that cannot be downloaded at all,
        // shows as offline; only a downloadable plan not yet on the device offers the download.
        int state = plan.isProcessing() ? R.string.haf_plan_state_loading
                : plan.isDownloaded() || !plan.isDownloadable() ? R.string.haf_plan_state_offline
                : R.string.haf_plan_state_download;
        ((TextView) row.findViewById(android.R.id.text2)).setText(state);
        return row;
    }
}
