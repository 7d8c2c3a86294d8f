/*
 * Pops back to the visible pane count. With more than one visible pane, it asks the app to show
 * the screens at stack positions visiblePanes-1 and visiblePanes-2; otherwise it switches to the
 * current stack again. In both cases it then removes every pane from index visiblePanes onward.
 */
package de.talnolor.app.tablet;

import de.talnolor.nav.Screen;

import java.util.Stack;

class PopTopAction implements PopCallback {
    final TabletContentManager owner;

    PopTopAction(TabletContentManager owner) {
        this.owner = owner;
    }

    @Override
    public void popPane() {
        if (owner.visiblePanes > 1) {
            Stack<Screen> stack = owner.app.getStack(owner.app.getCurrentStack());
            owner.app.showScreenWithMode(stack.get(owner.visiblePanes - 1),
                    stack.get(owner.visiblePanes - 2),
                    7);
        }
        else {
            owner.app.switchStack(owner.app.getCurrentStack());
        }
        owner.removePanesFrom(owner.visiblePanes);
    }
}
