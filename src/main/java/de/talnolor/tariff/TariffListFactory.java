/*
 * Turns a ConnectionOverview into tariff groups for display. It walks sets, their sections and
 * each section's tariffs, builds one TariffEntry per kept tariff, and makes one TariffGroup for
 * each set that ends up with entries. buildTariffEntry picks the info text, formats the price and
 * decides from the ticketing backend how a ticket can be bought. The result also carries flags for
 * a show-all action and a no-tariff note.
 */
package de.talnolor.tariff;

import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.ConnectionOverview;
import de.talnolor.data.TariffData;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketConnector;
import de.talnolor.ticketing.TicketSystemType;
import de.talnolor.ticketing.TicketingBackend;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TariffListFactory {

    public TariffListResult buildTariffList(
            AppContext context,
            ConnectionOverview overview,
            boolean allTariffsExpanded,
            String ticketLink
    ) {
        // allTariffsInList stays true only if every tariff is an overview tariff.
        // overviewTariffInList turns true on the first overview tariff. noTariffFound turns false
        // on any tariff, whether it is kept or not.
        boolean allTariffsInList = true;
        boolean overviewTariffInList = false;
        boolean noTariffFound = true;

        List<TariffGroup> groups = new ArrayList<>();

        // A null overview or one with zero sets gives an empty group list, and noTariffFound stays
        // true.
        if (overview != null && overview.getSetCount() != 0) {
            for (int i = 0; i < overview.getSetCount(); i++) {
                List<TariffEntry> tariffEntries = new ArrayList<>();
                int setId = overview.getSetId(i);
                Hashtable<String, String> setHeader = overview.getSetAttributes(setId);
                for (int j = 0; j < overview.getSectionCount(setId); j++) {
                    int tariffSectionId = overview.getSectionId(setId, j);
                    for (int k = 0; k < overview.getTariffCount(tariffSectionId); k++) {
                        int tariffId = overview.getTariffId(tariffSectionId, k);
                        Hashtable tariffTable = overview.getTariffAttributes(tariffId);

                        // A tariff counts as an overview tariff when the ShowInOverview key exists
                        // with any value other than the string "false". A missing key counts as
                        // not in the overview.
                        if (tariffTable.containsKey("ShowInOverview") && !tariffTable.get("ShowInOverview").equals("false")) {
                            overviewTariffInList = true;
                            TariffEntry tariffEntry = buildTariffEntry(context, overview, tariffId, tariffTable, allTariffsExpanded, ticketLink);
                            tariffEntries.add(tariffEntry);
                        } else {
                            allTariffsInList = false;
                            // Non-overview tariffs are listed only when allTariffsExpanded is
                            // false. A set with one overview tariff and one other tariff yields
                            // two entries when the flag is false and one entry when it is true.
                            if (!allTariffsExpanded) {
                                TariffEntry tariffEntry = buildTariffEntry(context, overview, tariffId, tariffTable, allTariffsExpanded, ticketLink);
                                tariffEntries.add(tariffEntry);
                            }
                        }

                        noTariffFound = false;
                    }
                }
                String name = setHeader.get("SetName");
                String remark = setHeader.get("Remark");
                // A set whose tariffs were all filtered out produces no group, so group positions
                // can differ from set positions.
                if (!tariffEntries.isEmpty()) {
                    TariffGroup tariffGroup = new TariffGroup(name, remark, tariffEntries);
                    groups.add(tariffGroup);
                }
            }
        }

        // The no-tariff note needs an overview with no tariffs and DETAILS_TARIFF_NOTE_NO_TARIFF,
        // which defaults to off. The show-all action needs at least one non-overview tariff and
        // DETAILS_TARIFF_QUICK_ACTION_SHOW, which defaults to on.
        boolean shouldDisplayMessageNoTariffs = noTariffFound && AppSettings.getInstance().getBoolean("DETAILS_TARIFF_NOTE_NO_TARIFF", false);
        boolean shouldDisplayShowAllTariffs = !allTariffsInList && AppSettings.getInstance().getBoolean("DETAILS_TARIFF_QUICK_ACTION_SHOW", true);
        // The fourth argument is !allTariffsInList without the setting, so the result still
        // records hidden tariffs when the action is switched off.
        return new TariffListResult(groups, overviewTariffInList, shouldDisplayShowAllTariffs, !allTariffsInList, shouldDisplayMessageNoTariffs);
    }

    /**
     * ticketLink is the caller's value. Every branch below sets it to null except the WEB system
     * type under the LIB backend, so only that case passes the given link into the entry.
     */
    private TariffEntry buildTariffEntry(AppContext context, ConnectionOverview overview, int tariffId, @SuppressWarnings("rawtypes") Hashtable tariffTable, boolean allTariffsExpanded, String ticketLink) {
        String tariffName = overview.getTariffName(tariffId);
        // Info falls back from desc to Tarifflevel to fareName and takes the first non-empty
        // value. If none is present or all are empty, it stays an empty string.
        String tariffInfo = "";
        if (tariffTable.get("desc") != null) {
            tariffInfo = tariffTable.get("desc").toString();
        }

        if (tariffInfo.length() == 0 && tariffTable.get("Tarifflevel") != null) {
            tariffInfo = tariffTable.get("Tarifflevel").toString();
        }

        if (tariffInfo.length() == 0 && tariffTable.get("fareName") != null) {
            tariffInfo = tariffTable.get("fareName").toString();
        }
        int price = overview.getPrice(tariffId);
        String currency = overview.getCurrency(tariffId);
        String priceString = PriceFormatter.formatPrice(context.getContext(), price, currency);
        TariffTicketType ticketType = TariffTicketType.TARIFF_WITHOUT_TICKET;
        String ticketUrl = null;
        TariffData tariffData = overview.getTariffData(tariffId);

        // A non-empty TicketLink attribute selects the link path. Without one, tariff data, if
        // present, drives an availability check instead.
        if (tariffTable.containsKey("TicketLink") && tariffTable.get("TicketLink").toString().length() > 0) {
            // Under the LIB backend the connector's system type decides. When addTicket accepts
            // the link, the entry gets the matching type and the link as its URL.
            if (TicketingManager.isSystem(TicketingBackend.LIB)) {
                TicketConnector ticketConnector = TicketingManager.create(TicketConnector.class, context.getActivity());
                if (ticketConnector != null) {
                    if (ticketConnector.getSystemType().equals(TicketSystemType.EOS_MOBILE_SHOP)) {
                        if (ticketConnector.addTicket(tariffTable.get("TicketLink").toString(), TicketingManager.getVersion())) {
                            ticketType = TariffTicketType.TARIFF_WITH_EOS_MOBILE_SHOP;
                            ticketUrl = tariffTable.get("TicketLink").toString();
                            ticketLink = null;
                        } else if (tariffData != null && !tariffData.needsAvailabilityCheck()) {
                            ticketType = TariffTicketType.TARIFF_WITH_EOS_MOBILE_SHOP;
                            ticketUrl = null;
                            ticketLink = null;
                        } else {
                            ticketUrl = null;
                            ticketLink = null;
                        }
                    } else if (ticketConnector.getSystemType().equals(TicketSystemType.HANSECOM_HANDY_TICKET)) {
                        if (ticketConnector.addTicket(tariffTable.get("TicketLink").toString(), TicketingManager.getVersion())) {
                            ticketType = TariffTicketType.TARIFF_WITH_HANSE_COM_LIB;
                            ticketUrl = tariffTable.get("TicketLink").toString();
                            ticketLink = null;
                        } else {
                            ticketUrl = null;
                            ticketLink = null;
                        }
                    } else if (ticketConnector.getSystemType().equals(TicketSystemType.WEB)) {
                        ticketType = TariffTicketType.TARIFF_WITH_WEB;
                        ticketUrl = tariffTable.get("TicketLink").toString();
                    } else {
                        ticketUrl = null;
                        ticketLink = null;
                    }
                } else {
                    ticketUrl = null;
                    ticketLink = null;
                }
            } else if (TicketingManager.isSystem(TicketingBackend.EOS)) {
                TicketChecker ticketChecker = TicketingManager.create(TicketChecker.class, context.getActivity());
                // Under EOS the link itself is not used. The shop type depends only on tariff data
                // that needs no availability check, and no URL is set.
                if (ticketChecker != null && (tariffData != null && !tariffData.needsAvailabilityCheck())) {
                    ticketType = TariffTicketType.TARIFF_WITH_EOS_MOBILE_SHOP;
                }
                ticketLink = null;
            } else {
                ticketType = TariffTicketType.TARIFF_WITH_URL;
                ticketUrl = tariffTable.get("TicketLink").toString();
                ticketLink = null;
            }
        } else if (tariffData != null) {
            ticketLink = null;
            if (TicketingManager.isSystem(TicketingBackend.LIB)) {
                TicketConnector ticketConnector = TicketingManager.create(TicketConnector.class, context.getActivity());
                // With no link, the shop type is chosen when no availability check is needed. If a
                // check is needed, the connector or checker must confirm availability, and that
                // call runs only in this case.
                if (ticketConnector != null && ticketConnector.getSystemType().equals(TicketSystemType.EOS_MOBILE_SHOP)
                        && (!tariffData.needsAvailabilityCheck() || ticketConnector.executeForResult(tariffData))) {
                    ticketType = TariffTicketType.TARIFF_WITH_EOS_MOBILE_SHOP;
                }
            } else if (TicketingManager.isSystem(TicketingBackend.EOS)) {
                TicketChecker ticketChecker = TicketingManager.create(TicketChecker.class, context.getActivity());
                if (ticketChecker != null && (!tariffData.needsAvailabilityCheck() || ticketChecker.isAvailable(context.getContext(), tariffData))) {
                    ticketType = TariffTicketType.TARIFF_WITH_EOS_MOBILE_SHOP;
                }
            }
        } else {
            ticketLink = null;
        }
        return new TariffEntry(tariffName, tariffInfo, priceString, ticketType, ticketUrl, tariffData, ticketLink);
    }
}
