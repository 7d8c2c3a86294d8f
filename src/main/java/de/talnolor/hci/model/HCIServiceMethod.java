/*
 * The service methods a request frame can name. Gson writes each constant's @SerializedName string
 * as the frame's meth value and maps the same string back when it reads a result frame.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * The service methods this app calls, with the "meth" name each one has on the wire.
 */
public enum HCIServiceMethod {

    /**
     * Wire names differ from constant names. Renaming a constant leaves the JSON unchanged, but
     * editing a string changes what is sent and which result frames can be matched. With Gson's
     * default enum handling, an unlisted wire name reads as null.
     */
    @SerializedName("StationBoard")
    STATION_BOARD,
    @SerializedName("TripSearch")
    TRIP_SEARCH,
    @SerializedName("Reconstruction")
    RECONSTRUCTION,
    @SerializedName("LocMatch")
    LOC_MATCH,
    @SerializedName("LocDetails")
    LOC_DETAILS,
    @SerializedName("JourneyMatch")
    JOURNEY_MATCH,
    @SerializedName("SubscrUserCreate")
    SUBSCRIPTION_USER_CREATE,
    @SerializedName("SubscrUserUpdate")
    SUBSCRIPTION_USER_UPDATE,
    @SerializedName("SubscrCreate")
    SUBSCRIPTION_CREATE,
    @SerializedName("SubscrUpdate")
    SUBSCRIPTION_UPDATE,
    @SerializedName("SubscrDelete")
    SUBSCRIPTION_DELETE,
    @SerializedName("SubscrSearch")
    SUBSCRIPTION_SEARCH,
    @SerializedName("SubscrDetails")
    SUBSCRIPTION_DETAILS,
    @SerializedName("JourneyGeoPos")
    JOURNEY_GEO_POS,
    @SerializedName("JourneyDetails")
    JOURNEY_DETAILS
}
