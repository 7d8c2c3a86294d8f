/*
 * Runs on a thread started by onShow, waits about one second, then hands preview map creation to
 * the fragment's post if the view still exists.
 */
package de.talnolor.ui.location.stationinfo;

class PreviewDelayRunnable implements Runnable {
    final StationInfoFragment owner;

    PreviewDelayRunnable(StationInfoFragment stationInfoFragment) {
        owner = stationInfoFragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000); // 1 s
        } catch (InterruptedException e) {
        }
        // An interrupt only cuts the wait short; this check still guards the post.
        if (owner.viewCreated) {
            owner.post(new PreviewMapRunnable(this));
        }
    }
}
