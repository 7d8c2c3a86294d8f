/*
 * Lists the seven content kinds with wire strings equal to their constant names. Gson reads and
 * writes them via @SerializedName, while fromValue resolves a string through the static map filled
 * from values().
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Extension;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIContentType {

    @SerializedName("HTML")
    HTML("HTML"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF"),
    @SerializedName("URL_APP")
    URL_APP("URL_APP"),
    @SerializedName("URL_EXT")
    URL_EXT("URL_EXT"),
    @SerializedName("URL_INT")
    URL_INT("URL_INT"),
    @SerializedName("URL_UNIVERSAL")
    URL_UNIVERSAL("URL_UNIVERSAL"),
    @Extension("POSTAUTO.6")
    @SerializedName("LIB_TARIFF")
    LIB_TARIFF("LIB_TARIFF");
    private final String value;
    private static Map<String, HCIContentType> constants = new HashMap<String, HCIContentType>();

    static {
        for (HCIContentType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIContentType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire string, so feeding it to fromValue gives back this constant.
     */
    @Override
    public String toString() {
        return this.value;
    }

    public static HCIContentType fromValue(String value) {
        HCIContentType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
