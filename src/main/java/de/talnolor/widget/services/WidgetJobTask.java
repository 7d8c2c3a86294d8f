package de.talnolor.widget.services;

import android.app.job.JobParameters;
import android.content.Context;

import de.talnolor.widget.NavigateItemCallbacks;

/**
 * Runs the base task on a background thread and then reports the job as finished.
 */
class WidgetJobTask extends NavigateItemCallbacks {
    final WidgetJobService service;
    final JobParameters parameters;

    WidgetJobTask(WidgetJobService service, Context context, int[] appWidgetId, JobParameters params) {
        super(context, appWidgetId);
        this.service = service;
        this.parameters = params;
    }

    @Override
    public void run() {
        super.run();
        // Called only after the base work returns, so the job stays open for the whole run; false
        // requests no reschedule.
        service.jobFinished(parameters, false);
    }
}
