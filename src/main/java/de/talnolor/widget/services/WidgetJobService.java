/*
 * Runs scheduled widget jobs. Each started job reads its widget ids from the job extras and hands
 * them to a WidgetJobTask on a new thread, and that task reports the job finished.
 */
package de.talnolor.widget.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class WidgetJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // When the extras lack this key, getIntArray yields null and the null is passed on to the
        // task.
        int[] appWidgetId = params.getExtras().getIntArray("appWidgetId");
        Thread thread = new Thread(new WidgetJobTask(this, this, appWidgetId, params));
        thread.start();
        // Returning true keeps the job active until the task calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to reschedule a job that was stopped early.
        return false;
    }
}
