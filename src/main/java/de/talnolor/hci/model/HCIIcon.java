/*
 * One icon entry, read back only through its res string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIIcon {

    @Expose
    private String res;

    public String getRes() {
        return res;
    }
}
