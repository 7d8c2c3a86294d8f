/*
 * Receives failure callbacks for one SearchTask's online lookup and turns them into an empty
 * result list on the task's adapter, with an error message and status 3. The done flag lets
 * SearchTask tell, after the lookup returns, whether an error callback already fired.
 */
package de.talnolor.android;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Location;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestListener;
import de.talnolor.utils.ErrorFormatter;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchRequestListener implements RequestListener {

    private AtomicBoolean done;
    final SearchTask task;

    public SearchRequestListener(SearchTask task) {
        this.task = task;
        this.done = new AtomicBoolean(false);
    }

    @Override
    public void onRequestError(RequestError error) {
        done.set(true);
        // A cancelled task only winds down; the adapter's results and status stay untouched.
        if (task.cancelled) {
            task.finish();
            return;
        }

        // The error code appears as the hint only when the task asked for text updates.
        if (task.updateText) {
            task.adapter.setHint(error.getCode().toString());
        }
        task.adapter.errorMessage.set(ErrorFormatter.format(task.adapter.appContext.getContext(), error));
        task.adapter.fillResults(new Vector<Location>(), task.handle, task.query);
        task.adapter.notifyStatus(3);
        task.finish();
    }

    @Override
    public void onAppError(ErrorInfo errorInfo) {
        done.set(true);
        if (task.cancelled) {
            task.finish();
            return;
        }

        String errMsg = ErrorFormatter.format(task.adapter.appContext.getContext(), errorInfo);

        task.adapter.errorMessage.set(errMsg);
        task.adapter.fillResults(new Vector<Location>(), task.handle, task.query);
        task.adapter.notifyStatus(3);
        task.finish();
    }

    @Override
    public void onData(byte[] responseData) {
    }

    @Override
    public void onStart() {
    }

    public void onCancel() {
    }

    /**
     * Read by SearchTask.run to choose status 3 over 1.
     */
    public boolean isDone() {
        return done.get();
    }
}
