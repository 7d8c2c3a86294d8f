/*
 * Forwards each resource from the observed connection source into OverviewViewModel, which splits
 * it into separate state fields.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.Resource;

class ConnectionDataObserver implements Observer<Resource<ConnectionGroups>> {

    final OverviewViewModel viewModel;

    ConnectionDataObserver(OverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Resource<ConnectionGroups> resource) {
        // A null emission is dropped, and the previous state stays in place.
        if (resource != null) {
            viewModel.updateState(resource);
        }
    }
}
