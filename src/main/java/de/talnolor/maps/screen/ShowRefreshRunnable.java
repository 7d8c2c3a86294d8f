/*
 * OfflinePlanDownloader posts this only after checking swipeRefresh for null. It starts the
 * refresh indicator on the main looper.
 */
package de.talnolor.maps.screen;

class ShowRefreshRunnable implements Runnable {
    final OfflinePlanDownloader downloader;

    ShowRefreshRunnable(OfflinePlanDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.screen.swipeRefresh.setRefreshing(true);
    }
}
