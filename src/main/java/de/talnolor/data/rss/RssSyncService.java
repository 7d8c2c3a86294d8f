package de.talnolor.data.rss;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.arriva.R;
import de.talnolor.notification.push.PushNotifier;
import de.talnolor.push.PushRegistry;

/**
 * The background news sync, a periodic job: loads each feed whose messages are subscribed, stores
 * it, and for new entries posts a notification that opens the feed and tells the open lists
 * ("rsssyncservice_result_available" with the feed's id as "sid").
 */
public class RssSyncService extends JobService {

    static final int JOB_ID = -16;

    /** Lets the system run the sync every quarter of an hour while a network is there. */
    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, RssSyncService.class))
                .setPeriodic(15 * 60 * 1000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sync();
                jobFinished(params, false);
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    void sync() {
        RssFeedStore store = new RssFeedStore(this);
        for (RssChannel channel : store.getChannels()) {
            if (channel.getPushId().isEmpty()) {
                continue;
            }
            try {
                RssChannel updated = RssUpdater.update(this, channel, PushRegistry.createConnection(this));
                store.saveChannel(updated);
                for (RssItem item : updated.getItems()) {
                    if (RssFeedStore.find(channel, item) == null) {
                        notify(updated, item);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(
                                new Intent("rsssyncservice_result_available").putExtra("sid", updated.getId()));
                        break;
                    }
                }
            } catch (Exception e) {
                // a feed that does not load is tried again on the next run
            }
        }
    }

    /** One notification per feed, showing its newest entry. */
    private void notify(RssChannel channel, RssItem item) {
        PushNotifier.post(this, channel.getId(), R.drawable.haf_ic_rss, channel.getName(), item.getTitle(), "SHOW_RSS_NOTIFICATION",
                channel.getId());
    }
}
