/*
 * Loads the location's details off the main thread: it marks the product list as loading,
 * subscribes through the push layer in detail mode with a fresh connection, and clears the loading
 * mark. It calls onDataLoaded on this same thread only when subscribe returns true.
 */
package de.talnolor.ui.location.stationinfo;

import de.talnolor.push.PushMode;
import de.talnolor.push.PushRegistry;
import de.talnolor.push.PushSubscriber;

class DataLoadRunnable implements Runnable {
    final StationInfoFragment owner;

    DataLoadRunnable(StationInfoFragment ref) {
        this.owner = ref;
    }

    @Override
    public void run() {
        if (owner.productAdapter != null) {
            owner.productAdapter.setLoading(true);
        }
        boolean status = PushSubscriber.subscribe(owner.getContext(), owner.location, PushMode.DETAIL, PushRegistry.createConnection(owner.getContext()), new RequestCallbackAdapter(this));
        if (owner.productAdapter != null) {
            owner.productAdapter.setLoading(false);
        }
        if (status) {
            owner.onDataLoaded();
        }
    }
}
