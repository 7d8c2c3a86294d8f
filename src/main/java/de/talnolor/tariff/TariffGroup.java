/*
 * Immutable holder that pairs a group name and remark with its tariff entries.
 */
package de.talnolor.tariff;

import java.util.List;

/**
 * A named set of tariffs, with an optional remark.
 */
public class TariffGroup {

    private final String name;
    private final String remark;
    private final List<TariffEntry> entries;

    public TariffGroup(String name, String remark, List<TariffEntry> entries) {
        this.name = name;
        this.remark = remark;
        // The caller's list is stored as given, so later changes to that list show through
        // getEntries.
        this.entries = entries;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public List<TariffEntry> getEntries() {
        return entries;
    }
}
