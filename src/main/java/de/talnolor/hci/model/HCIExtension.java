/*
 * Enumerates the extension tags as constants whose wire strings appear both on @SerializedName and
 * as the constructor argument. These are the same strings used in the @Extension annotations of
 * the model classes. A static map from string to constant is filled once when the class loads, and
 * fromValue looks tags up in it. toString returns the string, so passing its result to fromValue
 * yields a constant with that same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIExtension {

    /**
     * Since "*" is not a valid Java identifier, the constant is named __EMPTY__; fromValue needs
     * "*", and fromValue("__EMPTY__") throws.
     */
    @SerializedName("*")
    __EMPTY__("*"),
    /**
     * Constant names swap dots and dashes for underscores, e.g. "HCI.RC" is HCI_RC and "SAM.3.0"
     * is SAM_3_0; lookups match the string, never the name.
     */
    @SerializedName("HCI.RC")
    HCI_RC("HCI.RC"),
    @SerializedName("HCI.EXP")
    HCI_EXP("HCI.EXP"),
    @SerializedName("INNO.16")
    INNO_16("INNO.16"),
    @SerializedName("BVG.1")
    BVG_1("BVG.1"),
    @SerializedName("DB.R15.04.a")
    DB_R_15_04_A("DB.R15.04.a"),
    @SerializedName("DB.R15.06.a")
    DB_R_15_06_A("DB.R15.06.a"),
    @SerializedName("DB.R15.12.a")
    DB_R_15_12_A("DB.R15.12.a"),
    @SerializedName("DB.R15.12.b")
    DB_R_15_12_B("DB.R15.12.b"),
    @SerializedName("DB.R16.06.a")
    DB_R_16_06_A("DB.R16.06.a"),
    @SerializedName("DB.R16.08.a")
    DB_R_16_08_A("DB.R16.08.a"),
    @SerializedName("DB.R16.10.a")
    DB_R_16_10_A("DB.R16.10.a"),
    @SerializedName("DB.R16.12.a")
    DB_R_16_12_A("DB.R16.12.a"),
    @SerializedName("DB-UK-WEBTIS.1")
    DB_UK_WEBTIS_1("DB-UK-WEBTIS.1"),
    @SerializedName("DBNETZZUGRADAR.1")
    DBNETZZUGRADAR_1("DBNETZZUGRADAR.1"),
    @SerializedName("DBNETZZUGRADAR.2")
    DBNETZZUGRADAR_2("DBNETZZUGRADAR.2"),
    @SerializedName("DB.REGIO.1")
    DB_REGIO_1("DB.REGIO.1"),
    @SerializedName("DK.1")
    DK_1("DK.1"),
    @SerializedName("DK.2")
    DK_2("DK.2"),
    @SerializedName("DK.3")
    DK_3("DK.3"),
    @SerializedName("DK.4")
    DK_4("DK.4"),
    @SerializedName("SAM.3.0")
    SAM_3_0("SAM.3.0"),
    @SerializedName("EMMA.1")
    EMMA_1("EMMA.1"),
    @SerializedName("NASA.1")
    NASA_1("NASA.1"),
    @SerializedName("NOKIA.1")
    NOKIA_1("NOKIA.1"),
    @SerializedName("VAO.1")
    VAO_1("VAO.1"),
    @SerializedName("VAO.2")
    VAO_2("VAO.2"),
    @SerializedName("VAO.3")
    VAO_3("VAO.3"),
    @SerializedName("VAO.4")
    VAO_4("VAO.4"),
    @SerializedName("VAO.5")
    VAO_5("VAO.5"),
    @SerializedName("VAO.6")
    VAO_6("VAO.6"),
    @SerializedName("NSB.1")
    NSB_1("NSB.1"),
    @SerializedName("LOGMOBILE.1")
    LOGMOBILE_1("LOGMOBILE.1"),
    @SerializedName("DIMIS.1")
    DIMIS_1("DIMIS.1"),
    @SerializedName("DYNAMO.1")
    DYNAMO_1("DYNAMO.1"),
    @SerializedName("HCSS.1.9")
    HCSS_1_9("HCSS.1.9"),
    @SerializedName("HCSS.1.10")
    HCSS_1_10("HCSS.1.10"),
    @SerializedName("HCSS.1.11")
    HCSS_1_11("HCSS.1.11"),
    @SerializedName("HVV.1")
    HVV_1("HVV.1"),
    @SerializedName("VBB.1")
    VBB_1("VBB.1"),
    @SerializedName("VBB.4")
    VBB_4("VBB.4"),
    @SerializedName("VBN.1")
    VBN_1("VBN.1"),
    @SerializedName("NVV.6.0")
    NVV_6_0("NVV.6.0"),
    @SerializedName("BENE.1")
    BENE_1("BENE.1"),
    @SerializedName("SMARTRBL.ZAM.1.18")
    SMARTRBL_ZAM_1_18("SMARTRBL.ZAM.1.18"),
    @SerializedName("ZVV.1")
    ZVV_1("ZVV.1"),
    @SerializedName("ZVV.2")
    ZVV_2("ZVV.2"),
    @SerializedName("SBB.1")
    SBB_1("SBB.1"),
    @SerializedName("SBB.ZPS.1")
    SBB_ZPS_1("SBB.ZPS.1"),
    @SerializedName("SBB.TZT.1")
    SBB_TZT_1("SBB.TZT.1"),
    @SerializedName("LOROL.1")
    LOROL_1("LOROL.1"),
    @SerializedName("AUSTIN.1")
    AUSTIN_1("AUSTIN.1"),
    @SerializedName("SITKOL.1")
    SITKOL_1("SITKOL.1"),
    @SerializedName("HAPP.1")
    HAPP_1("HAPP.1"),
    @SerializedName("SNCF.1")
    SNCF_1("SNCF.1"),
    @SerializedName("AVV.AACHEN.1")
    AVV_AACHEN_1("AVV.AACHEN.1"),
    @SerializedName("MOOBILPLUS")
    MOOBILPLUS("MOOBILPLUS"),
    @SerializedName("EOS.1")
    EOS_1("EOS.1"),
    @SerializedName("POSTAUTO.1")
    POSTAUTO_1("POSTAUTO.1"),
    @SerializedName("POSTAUTO.4")
    POSTAUTO_4("POSTAUTO.4"),
    @SerializedName("POSTAUTO.5")
    POSTAUTO_5("POSTAUTO.5"),
    @SerializedName("POSTAUTO.6")
    POSTAUTO_6("POSTAUTO.6"),
    @SerializedName("NT.1")
    NT_1("NT.1"),
    @SerializedName("DUBAI.1")
    DUBAI_1("DUBAI.1");
    private final String value;
    /**
     * Not final and filled only by the static block below. The field initializer runs first
     * because static initializers execute in textual order, and both run after every constant has
     * been constructed.
     */
    private static Map<String, HCIExtension> constants = new HashMap<String, HCIExtension>();

    static {
        // Each constant is stored under its own string; if two constants ever shared a string, put
        // would keep the later one and fromValue could not return the earlier.
        for (HCIExtension c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIExtension(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact, case-sensitive lookup: fromValue("HCI.EXP") returns HCI_EXP, whereas "hci.exp", a tag
     * not listed, or null throws IllegalArgumentException with the input as its message.
     */
    public static HCIExtension fromValue(String value) {
        HCIExtension constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
