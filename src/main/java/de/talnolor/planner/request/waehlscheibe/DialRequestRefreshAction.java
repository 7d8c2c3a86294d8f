package de.talnolor.planner.request.waehlscheibe;

/**
 * After a failed search, puts the avatar back to its place on the dial so the child can try
 * again.
 */
class DialRequestRefreshAction implements Runnable {

    final DialRequestConnectionListener listener;

    DialRequestRefreshAction(DialRequestConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.dragLayout != null) {
            listener.owner.dragLayout.resetAvatar();
        }
    }
}
