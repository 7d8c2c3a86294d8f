/*
 * Runs on its own thread and downloads each plan that meets the same condition as
 * NetworkOverviewScreen.allPlansAvailable, acting as the SearchCallback of every download it
 * starts. Started and finished downloads are counted under lock. The thread waits until both
 * counts match, then posts ApplyAdapterRunnable to the main looper. An error and a success both
 * count as finished.
 */
package de.talnolor.maps.screen;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.app.AppSettings;
import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.maps.model.OfflinePlan;

import java.io.File;

class OfflinePlanDownloader extends Thread implements SearchCallback {

    final NetworkOverviewScreen screen;
    private final Object lock = new Object();
    private int startedCount;
    private int completedCount;

    OfflinePlanDownloader(NetworkOverviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // When automatic download is off, the thread ends without posting the adapter.
        if (!AppSettings.getInstance().getBoolean("NETWORKMAP_INIT_OFFLINE_PLANS", false)) {
            // don't automatically download
            return;
        }

        if (screen.swipeRefresh != null) {
            new Handler(Looper.getMainLooper()).post(new ShowRefreshRunnable(this));
        }

        for (int i = 0; i < screen.adapter.getCount(); i++) {
            if (screen.adapter.getItemViewType(i) != 0) {
                continue;
            }
            OfflinePlan plan = (OfflinePlan) screen.adapter.getItem(i);
            if (plan.isDownloadable() && screen.hasTileAsset(plan.getName() + ".zip") &&
                    !plan.isDownloaded() && !plan.isProcessing()) {
                // make sure file is accessible
                if (startedCount == 0) {
                    // Checked only before the first download, using that plan's file path. If the
                    // directory cannot be created, the loop stops, nothing is downloaded, and the
                    // list is still posted.
                    File cachedFile = new File(plan.getFilePath());
                    File parent = cachedFile.getParentFile();
                    if (!parent.exists() && !parent.mkdirs()) {
                        // not able to create cache directory
                        break;
                    }
                }
                // start download
                synchronized (lock) {
                    // Counted before download is called, so completedCount never runs ahead of
                    // startedCount even when a callback arrives at once.
                    startedCount++;
                }
                plan.download(screen.appContext.getContext(), this);
            }
        }

        if (completedCount < startedCount) {
            // wait until all plans are finished
            synchronized (lock) {
                try {
                    // The loop rechecks the counts, so a notify sent before the wait or a spurious
                    // wakeup does no harm. If the thread is interrupted, it stops waiting and
                    // posts the list anyway.
                    while (completedCount < startedCount) {
                        lock.wait();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
        // deploy list
        new Handler(Looper.getMainLooper()).post(new ApplyAdapterRunnable(this));
    }

    @Override
    public void onError(RequestError error) {
        synchronized (lock) {
            completedCount++;
            // Wakes the waiting thread only when the last started download ends.
            if (completedCount == startedCount) {
                lock.notify();
            }
        }
    }

    @Override
    public void onComplete() {
        synchronized (lock) {
            completedCount++;
            if (completedCount == startedCount) {
                lock.notify();
            }
        }
    }
}
