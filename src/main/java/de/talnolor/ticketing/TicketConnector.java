/*
 * Base for ticketing backends: it keeps the constructor's activity for subclasses, reports no
 * support and releases nothing unless overridden, and leaves system type, mode, execution and
 * ticket adding abstract.
 */
package de.talnolor.ticketing;

import android.app.Activity;

public abstract class TicketConnector {

    protected Activity activity;

    public TicketConnector(Activity activity) {
        this.activity = activity;
    }

    public boolean isSupported() {
        return false;
    }

    public abstract TicketSystemType getSystemType();

    public abstract void setMode(int mode);

    public abstract boolean executeForResult(Object... args);

    public abstract void execute(Object... args);

    public abstract boolean addTicket(String type, String name);

    public void release() {}

}
