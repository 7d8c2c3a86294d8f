/*
 * Hands the start and target locations of a finished drag-and-drop straight to the screen's
 * handleDrop, which starts a connection search between them.
 */
package de.talnolor.planner.request.waehlscheibe;

import de.talnolor.data.Location;
import de.talnolor.ui.draganddrop.DragAndDropEventListener;

/**
 * Listener for {@link de.talnolor.ui.draganddrop.DragAndDropLayout}
 */
class DialRequestDragListener implements DragAndDropEventListener<Location> {

    final DialRequestFragment owner;

    DialRequestDragListener(DialRequestFragment screen){
        this.owner = screen;
    }

    @Override
    public void onDrop(Location start, Location target) {

        this.owner.handleDrop(start, target);

    }

}
