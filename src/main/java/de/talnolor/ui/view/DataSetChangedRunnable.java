package de.talnolor.ui.view;

/**
 * Runnable posted by notifyDataChangedLater that tells the adapter its whole data set changed, on
 * the main looper.
 */
class DataSetChangedRunnable implements Runnable {
    final ConnectionGroupAdapter adapter;

    DataSetChangedRunnable(ConnectionGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
