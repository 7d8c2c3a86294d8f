package de.talnolor.ui.view;

/**
 * Runnable that redraws the adapter item registered for the callback's configuration id, on the
 * main looper.
 */
class ItemChangedRunnable implements Runnable {
    final ConnectionGroupRequestCallback owner;

    ItemChangedRunnable(ConnectionGroupRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyItemChanged(owner.adapter.positionsById.get(owner.configuration.getId()));
    }
}
