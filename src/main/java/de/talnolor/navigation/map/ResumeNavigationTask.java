package de.talnolor.navigation.map;

/**
 * Resumes the navigation of the map content if it is paused.
 */
class ResumeNavigationTask implements Runnable {
    final NavigateMapContent content;

    ResumeNavigationTask(NavigateMapContent content) {
        this.content = content;
    }

    @Override
    public void run() {
        // This does nothing unless paused, so a navigation in any other state is left as it is.
        if (!content.navigator.isPaused()) {
            return;
        }
        content.navigator.resume();
    }
}
