/*
 * Maps the six two-letter wire codes to enum constants: Gson uses @SerializedName, and fromValue
 * gives an exact-match string lookup through a map filled once at class load.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionScoringType {

    @SerializedName("TI")
    TI("TI"),
    @SerializedName("CO")
    CO("CO"),
    @SerializedName("CF")
    CF("CF"),
    @SerializedName("UT")
    UT("UT"),
    @SerializedName("DT")
    DT("DT"),
    @SerializedName("AT")
    AT("AT");
    private final String value;
    private static Map<String, HCIConnectionScoringType> constants = new HashMap<String, HCIConnectionScoringType>();

    static {
        for (HCIConnectionScoringType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIConnectionScoringType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Case-sensitive: fromValue("CO") returns CO, while "co", an unknown code or null finds no map
     * entry and throws IllegalArgumentException naming the input.
     */
    public static HCIConnectionScoringType fromValue(String value) {
        HCIConnectionScoringType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
