package de.talnolor.input.departure;

/**
 * The departure/arrival control of a request form.
 */
public interface DepartureSelector {

    void setDeparture(boolean departure);
}
