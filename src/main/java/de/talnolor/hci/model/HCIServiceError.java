package de.talnolor.hci.model;

/**
 * Error code of one service result frame.
 */
public enum HCIServiceError {
    OK, ARRIVAL, DEPARTURE, DATE_TIME, LOCATION, PARAMETER, CONTEXT, P_BITFIELD, MEMORY, FAIL, TARIFF, PROBLEMS, UNDEF, NULLPTR, METHOD, NETWORK, SOT_BEFORE_START, SOT_AT_DEST, SOT_CANCELLED, LS_EARLY, LS_LATE
}
