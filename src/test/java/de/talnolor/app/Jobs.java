package de.talnolor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: runs the app's scheduled jobs as the system would (Robolectric only keeps them) and waits
 * until they are finished; a one-off job leaves the queue once run.
 */
public final class Jobs {

    private Jobs() {
    }

    @SuppressWarnings("unchecked")
    public static void run() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.isPeriodic()) {
                scheduler.cancel(job.getId());
            }
            JobService service = (JobService) Robolectric.setupService(
                    (Class<? extends Service>) Class.forName(job.getService().getClassName()));
            service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                    false, false, false, null, null, null));
            for (int i = 0; i < 500 && !shadowOf(service).getIsJobFinished(); i++) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
