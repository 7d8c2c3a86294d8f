/*
 * Calls notifyDataSetChanged on a LocationListAdapter; setLocations posts it to the main thread.
 */
package de.talnolor.ui.adapter;

class NotifyDataSetChangedTask implements Runnable {
    final LocationListAdapter adapter;

    NotifyDataSetChangedTask(LocationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
