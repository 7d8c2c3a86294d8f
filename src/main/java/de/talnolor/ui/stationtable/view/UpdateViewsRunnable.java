/*
 * Redraws the fragment from its request on the UI thread. Note, legend and date entry are always
 * updated. Everything else happens only when request parameters exist: the direction-specific
 * title and later-button text, the option description, the headline location and favourite state,
 * and the adapters' direction and countdown settings. Only then are the adapters reset or redrawn,
 * and the filter products, P2W buttons and offline hint updated. RefreshRunnable posts it with a
 * reset on every timer tick; refreshData and onLoadingChanged post it without a reset.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.RouteDescription;

class UpdateViewsRunnable implements Runnable {

    final StationTableResultView fragment;
    final boolean resetAdapters;

    UpdateViewsRunnable(StationTableResultView fragment, boolean reset) {
        this.fragment = fragment;
        this.resetAdapters = reset;
    }

    @Override
    public void run() {
        fragment.updateNote(); // Layout-abh.
        fragment.updateLegend(); // Layout-abh.
        fragment.updateDateEntry(); // Layout-abh.

        if (fragment.requestParams != null) {
            if (fragment.requestParams.isDeparture()) {
                fragment.setTitle(fragment.getContext().getString(R.string.haf_title_stationtable_dep));
                fragment.laterButton.setText(R.string.haf_later_departures);
            } else {
                fragment.setTitle(fragment.getContext().getString(R.string.haf_title_stationtable_arr));
                fragment.laterButton.setText(R.string.haf_later_arrivals);
            }

            RouteDescription info = new RouteDescription(fragment.getContext(), fragment.requestParams);
            CharSequence description = OptionDescriptionView
                    .buildDescription(info, fragment.getContext().getResources());

            // In map mode the option description is left as it is. Otherwise it is hidden when the
            // setting says so, and it is only shown for embedded views.
            if (!fragment.mapMode) {
                AppSettings config = AppSettings.getInstance();
                boolean hideDescription = config
                        .getBoolean("STATION_TABLE_HIDE_SELECTED_OPTIONS", false);
                if(hideDescription){
                    fragment.optionDescription.setVisibility(View.GONE);
                }
                else{
                    fragment.optionDescription.setDescriptionText(description);
                    fragment.optionDescription.setVisibility(fragment.embedded ?
                            OptionDescriptionView.getDescriptionVisibility(info) : View.GONE);
                }
            }

            if (fragment.headlineView != null) {
                fragment.headlineView.setVisibility(View.VISIBLE);
                fragment.headlineView.setLocation(fragment.requestParams.getLocation());
                fragment.headlineView.setFavorite(
                        FavoriteManager.isFavorite(fragment.requestParams));
            }

            fragment.adapter.setDeparture(fragment.requestParams.isDeparture());
            fragment.groupedAdapter.setDeparture(fragment.requestParams.isDeparture());
            fragment.adapter.setCountdown(fragment.countdownMode);
            fragment.groupedAdapter.setCountdown(fragment.countdownMode);

            // A reset rebuilds the chronological adapter's items, while the grouped adapter is
            // only redrawn. Without a reset, both are redrawn and the headline is re-attached.
            if (resetAdapters) {
                fragment.adapter.resetItems();
                fragment.groupedAdapter.notifyDataSetChanged();
            } else {
                fragment.adapter.notifyDataSetChanged();
                fragment.groupedAdapter.notifyDataSetChanged();
                fragment.setupLocationHeadline(fragment.rootView);
            }

            fragment.updateProductFilterData();

            fragment.updateP2wButtons(); // Layout-abh.
            fragment.updateOfflineText(); // Layout-abh.
        }
    }
}
