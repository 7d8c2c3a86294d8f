package de.talnolor.input.departure;

/**
 * The departure/arrival control of a request form.
 */
public interface DepartureSelector {

    void setDeparture(boolean departure);

    /** Shows the direction of the request again. */
    void refresh();
}
