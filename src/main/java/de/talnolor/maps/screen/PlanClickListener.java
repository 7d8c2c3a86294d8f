package de.talnolor.maps.screen;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a plan row opens or downloads the plan.
 */
class PlanClickListener implements AdapterView.OnItemClickListener {
    final NetworkOverviewScreen owner;

    PlanClickListener(NetworkOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openPlan(position);
    }
}
