package de.talnolor.tariff;

import java.util.List;

/**
 * The tariff groups built from an overview, with what the screens should offer around them.
 */
public class TariffListResult {

    private final List<TariffGroup> groups;
    private final boolean hasOverviewTariffs;
    private final boolean showAllTariffsAction;
    private final boolean hasHiddenTariffs;
    private final boolean showNoTariffsMessage;

    public TariffListResult(List<TariffGroup> groups, boolean hasOverviewTariffs, boolean showAllTariffsAction,
                            boolean hasHiddenTariffs, boolean showNoTariffsMessage) {
        this.groups = groups;
        this.hasOverviewTariffs = hasOverviewTariffs;
        this.showAllTariffsAction = showAllTariffsAction;
        this.hasHiddenTariffs = hasHiddenTariffs;
        this.showNoTariffsMessage = showNoTariffsMessage;
    }

    public List<TariffGroup> getGroups() {
        return groups;
    }

    /** True when some tariff is marked for the overview. */
    public boolean hasTariffs() {
        return hasOverviewTariffs;
    }

    /** True when the overview holds tariffs beyond those shown, so the full list is worth opening. */
    public boolean hasTariffList() {
        return hasHiddenTariffs;
    }
}
