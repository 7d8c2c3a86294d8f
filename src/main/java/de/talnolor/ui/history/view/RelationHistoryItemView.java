/*
 * Base row for saved relations with download state. It shows a synced or offline icon and how long
 * ago the data was updated, and keeps a timer that fires every 10 seconds while the row is bound
 * and attached. Subclasses name the layout and icons, which the constructors inflate, so those
 * methods must not rely on subclass fields. Binding starts the timer, attaching restarts it and
 * detaching cancels it.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.RelationHistoryItem;
import de.talnolor.data.request.download.DownloadInfo;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.Timer;

public abstract class RelationHistoryItemView extends HistoryItemView {
    private boolean loading;
    private Timer refreshTimer;

    public RelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(getLayoutResId());
    }

    public RelationHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateContent(getLayoutResId());
    }

    @Override
    protected void bindHistoryItem(HistoryItem item) {
        super.bindHistoryItem(item);
        updateDownloadInfo();
        // Starting here as well means a row bound while already attached also refreshes.
        startRefreshTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A row attached before binding has no item, so no timer starts for it.
        if (historyItem != null) {
            startRefreshTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void startRefreshTimer() {
        // Any running timer is cancelled first, so a bind followed by an attach leaves only one
        // timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        refreshTimer = new Timer();
        // The task gets a main-looper handler, runs at once and then every 10 * 1000 ms, that is
        // every 10 seconds.
        refreshTimer.schedule(new RefreshTask(this, handler), 0, 10 * 1000);
    }

    final void updateDownloadInfo() {
        DownloadInfo downloadInfo = ((RelationHistoryItem) historyItem).getDownloadInfo();
        ImageView iconView = (ImageView) findViewById(R.id.image_history_item);
        if (iconView != null) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    getIconResId(downloadInfo != null)));
        }

        // The elapsed text compares now with the download's update time; without download info,
        // null is passed.
        String dateText = downloadInfo == null
                ? null
                : DisplayFormatter.formatP2wRelation(getContext(), new DateTime(), downloadInfo.getUpdateTime(), true);
        ViewUtils.setText((TextView) findViewById(R.id.text_history_item_download_duration), dateText);

    }

    /**
     * Synchronized together with isLoading, so the flag reads consistently across threads.
     */
    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
        ViewUtils.setVisible(findViewById(R.id.progress_load_marker), loading);
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    protected abstract int getIconResId(boolean synced);

    protected abstract int getLayoutResId();
}
