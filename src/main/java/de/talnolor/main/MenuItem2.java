/*
 * Linked menu entry holding a label, a description and an id, where setNext hangs further items
 * onto the end of the chain.
 */
package de.talnolor.main;

public class MenuItem2 {
    private String label;
    private String description;
    private MenuActionListener listener;

    private int depth;

    // The next item in the chain; further items are appended at its end
    private MenuItem2 next;

    private int id;

    public MenuItem2(String label, String description, int id) {
        this.label = label;
        this.description = description;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public MenuActionListener getListener() {
        return listener;
    }

    public int getDepth() {
        return depth;
    }

    public MenuItem2 getNext() {
        return next;
    }

    /**
     * Recurses along next until it reaches an empty slot, so appending costs one call per existing
     * link: after a.setNext(b) and then a.setNext(c), the chain is a, b, c.
     */
    public void setNext(MenuItem2 next) {
        if (this.next == null) {
            this.next = next;
        }
        else {
            this.next.setNext(next);
        }
    }
}
