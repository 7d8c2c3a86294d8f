package de.talnolor.ticketing;

/**
 * One row of the old ticket list: a ticket's name and info text (a row with id -1 only carries
 * a message).
 */
public class TicketDefinition {
    private final String name;
    private final String info;
    private final boolean infoHidden;
    private final boolean imageVisible;

    public TicketDefinition(TicketListScreen screen, String name, String info, Integer id, boolean infoHidden, boolean imageVisible) {
        this.name = name;
        this.info = info;
        this.infoHidden = infoHidden;
        this.imageVisible = imageVisible;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public boolean isInfoHidden() {
        return infoHidden;
    }

    public boolean isImageVisible() {
        return imageVisible;
    }
}
