package de.talnolor.utils;

import de.talnolor.data.Connection;
import de.talnolor.data.ConSection;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.RouteSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions are scaled: item index times 10000, plus progress within the item. For example, item 3
 * at 50% gives 30000 + 5000 = 35000.
 */
public class PathIndexBuilder {

    protected int totalLength;
    protected List<RouteEntry> items = new ArrayList<>();
    private List<Integer> itemOffsets = new ArrayList<>();
    protected int cursor = -1;
    private boolean cursorAtEnd = false;

    public void addSection(RouteSection section) {
        // Must run before this section's entries are appended, because it uses items.size() as the
        // section's start.
        updateCursor(section);

        // fill items and record list item start positions
        itemOffsets.add(items.size());
        for (int i = 0; i < section.getStopCount(); i++) {
            RouteEntry entry = section.getStop(i);
            items.add(entry);
        }

        // update known total distance (to the current offset)
        totalLength = section.getLastPoint() != null ? section.getLastPoint().getDistance() : 0;
    }

    // check whether we should update the current cursor position
    private void updateCursor(RouteSection section) {
        // Only the first section with current data sets the cursor. Later sections replace it only
        // while cursorAtEnd is set.
        if (section.getCurrentEntryIndex() >= 0 && section.getCurrentProgress() >= 0 &&
                // Either no cursor set or cursor at end (polling)
                (cursor < 0 || (cursorAtEnd))) {
            // section.current* values are index-based starting from zero, we need to sum up all sections
            // to get the absolute current section, then calculate percentage along current path
            cursor = toScaledIndex(items.size() + section.getCurrentEntryIndex());

            // only add the progress for a valid index
            if (cursor >= 0) {
                // A progress percentage p adds p * 100. For example, 50 adds 5000, which is half
                // of one item.
                cursor += (section.getCurrentProgress() * 10000) / 100;
            }
            // set flag that cursor is at end of polling
            if (cursor >= toScaledIndex(items.size() + section.getStopCount() - 1)) {
                cursorAtEnd = true;
            }
        }
    }

    public void addList(Connection connection) {
        for (int i = 0; i < connection.getSectionCount(); i++) {
            if (connection.getSection(i) instanceof RouteSection) {
                RouteSection section = (RouteSection) connection.getSection(i);
                addSection(section);
            } else {
                addItem(connection.getSection(i));
            }

        }
        // Replaces the per-section totals with the connection's end distance.
        totalLength = connection.getDistance();
    }

    private void addItem(ConSection item) {
        // record start position
        itemOffsets.add(items.size());

        // A non-route section adds two items: departure, then arrival.
        items.add(item.getDepartureStop());
        items.add(item.getArrivalStop());
    }

    /**
     * totalLength is not reset here.
     */
    public void clear() {
        this.items.clear();
        this.itemOffsets.clear();
        this.cursor = -1;
        this.cursorAtEnd = false;
    }

    public int getCursor() {
        return cursor;
    }

    // scaled list index of a component within a section; component -1 means the section's last item

    public int indexAt(int section, int component) {
        if (section < 0 || section >= itemOffsets.size()) {
            return -1;
        }
        // component is not range-checked, so an index past the section is returned as is.
        int index = itemOffsets.get(section) + component;
        if (component == -1) {
            if (section == itemOffsets.size() - 1) {
                index = items.size() - 1;
            } else {
                index = itemOffsets.get(section + 1) - 1;
            }
        }
        return toScaledIndex(index);
    }

    protected int toScaledIndex(int i) {
        // Negative input gives -1. Inputs above 214748 overflow int when multiplied by 10000.
        return i < 0 ? -1 : i * 10000;
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onFinished() {
    }

}
