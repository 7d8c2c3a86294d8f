/*
 * Rebuilds the push centre. It first shows the target screen's caller again, then stacks a fresh
 * PushCenterLoadTask tagged "push".
 */
package de.talnolor.ui.notification.push;

class PushCenterRefreshTask implements Runnable {
    final PushTargetScreen screen;

    @Override
    public void run() {
        // This runs before the load task is stacked, so the new push centre is placed after the
        // caller.
        this.screen.app.getActivity().showScreenInStack(this.screen.caller, this.screen.caller, null, 9);
        this.screen.app.getActivity().showScreenInStack(new PushCenterLoadTask(this.screen.app, null), null, "push", 12);
    }

    PushCenterRefreshTask(PushTargetScreen screen) {
        this.screen = screen;
    }
}
