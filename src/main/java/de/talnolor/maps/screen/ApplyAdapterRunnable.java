/*
 * OfflinePlanDownloader posts this to the main looper after its downloads end. It shows the plan
 * list and stops the refresh indicator.
 */
package de.talnolor.maps.screen;

class ApplyAdapterRunnable implements Runnable {
    final OfflinePlanDownloader downloader;

    ApplyAdapterRunnable(OfflinePlanDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.screen.planList.setAdapter(downloader.screen.adapter);
        // The field is null when the layout has no swipe container.
        if (downloader.screen.swipeRefresh != null) {
            downloader.screen.swipeRefresh.setRefreshing(false);
        }
    }
}
