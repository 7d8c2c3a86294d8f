package de.talnolor.app;

/**
 * Base action whose {@link #run()} does nothing unless overridden.
 */
public abstract class BaseLifecycleAction {
    public void run() {
        // do nothing
    }

    /**
     * Called when the activity resumes; runs the action.
     */
    public void onResume() {
        run();
    }
}
