package de.talnolor.ui.stationtable.request;

/**
 * Options of a station board that can be set from outside its result screen.
 */
public interface StationTableListener {

    /** True shows countdowns, false clock times. */
    void setSortOptionsEnabled(boolean enabled);

    /** True groups the board by line, false lists it in time order. */
    void setTimeOptions(boolean timeLimit);

    void applySelectedProducts(int products);
}
