/*
 * Builds description sentences from localized resource strings for connections, stops, sections,
 * lines, station products, push alerts, reachable areas and platforms. Each method is static and
 * keeps no state: it reads the data objects it is given and assembles text by concatenation.
 * DisplayFormatter, ConnectionTimeFormatter and PriceFormatter supply times, durations, distances
 * and prices. splitCamelCase is the shared helper, applied to line and product names so that runs
 * of capitals are separated by spaces.
 */
package de.talnolor.voice;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Attribute;
import de.talnolor.data.FootWalk;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.Journey;
import de.talnolor.data.AttributeEntry;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.ConSection;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.Connection;
import de.talnolor.data.DelayUtils;
import de.talnolor.utils.TagUtils;
import de.talnolor.utils.ProductGroups;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ConnectionAttribute;
import de.talnolor.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class DescriptionFormatter {
    /**
     * A connection made of a single FootWalk section gets one template chosen by its GIS type
     * (car, bike or walk). Every other connection gets the long form with times, duration,
     * changes, price and products.
     */
    public static String describeConnection(Context context, Connection connection) {
        String text;
        Resources resources = context.getResources();
        ConnectionTimeFormatter connectionTimeFormatter = new ConnectionTimeFormatter(context);
        // departureStop may be replaced below when the connection starts with a walk; arrivalStop
        // always stays the connection's arrival stop.
        RouteEntry departureStop = connection.getDepartureStop();
        RouteEntry arrivalStop = connection.getArrivalStop();
        if (connection.getSectionCount() != 1 || !(connection.getSection(0) instanceof FootWalk)) {
            String platform;
            // journeyBounds[0] is used as a section index; when it is non-zero, a walk sentence
            // with the walk start time comes first.
            int[] journeyBounds = DelayUtils.getJourneyBounds(connection);
            if (journeyBounds == null || journeyBounds[0] == 0) {
                text = "";
            } else {
                // leading walk before the first journey
                String walk = " " + resources.getString(R.string.haf_descr_conn_walk_block, DisplayFormatter.formatTimeOfMinutes(context, departureStop.getDepartureTime(), false));
                // Replacing departureStop here makes the start time and the cancel check below
                // refer to the first journey's stop, not to the start of the walk.
                departureStop = connection.getSection(journeyBounds[0]).getDepartureStop();
                String stopName = departureStop.getLocation().getName();
                // Without a departure platform the platform part is empty, which leaves a space
                // before the semicolon.
                if (departureStop.getDeparturePlatform() != null) {
                    platform = resources.getString(R.string.haf_descr_conn_platform, departureStop.getDeparturePlatform());
                } else {
                    platform = "";
                }
                text = walk + " " + stopName + " " + platform + ";";
            }
            StringBuilder stringBuilder = new StringBuilder(text);
            stringBuilder.append(" " + resources.getString(R.string.haf_descr_conn_start_time_block, connectionTimeFormatter.getTimeDescription(departureStop.getDepartureTime(), departureStop.getRealtimeDepartureTime())) + "; ");
            stringBuilder.append(" ");
            // A cancel notice is added if either the arrival or the departure at that stop is
            // canceled; otherwise an empty string leaves the punctuation unchanged.
            stringBuilder.append(departureStop.isArrivalCanceled() || departureStop.isDepartureCanceled() ? resources.getString(R.string.haf_descr_conn_connection_canceled) : "");
            stringBuilder.append(". " + resources.getString(R.string.haf_descr_conn_arrival_time_block, connectionTimeFormatter.getTimeDescription(arrivalStop.getArrivalTime(), arrivalStop.getRealtimeArrivalTime())) + "; ");
            stringBuilder.append(" ");
            stringBuilder.append(arrivalStop.isArrivalCanceled() || arrivalStop.isDepartureCanceled() ? resources.getString(R.string.haf_descr_conn_connection_canceled) : "");
            stringBuilder.append(". " + resources.getString(R.string.haf_descr_conn_duration_block_begin));
            text = stringBuilder.toString();
            // duration is encoded as hhmm
            int hours = connection.getDuration() / 100;
            int minutes = connection.getDuration() % 100;
            if (hours > 0) {
                text = (text + " ") + resources.getQuantityString(R.plurals.haf_plural_hours, hours, hours);
            }
            text = ((text + " ") + resources.getQuantityString(R.plurals.haf_plural_minutes, minutes, minutes)) + ";";
            // Changes and price are included only when present; the product prefix after them is
            // always added.
            if (connection.getChangeCount() > 0) {
                text = (text + " ") + resources.getQuantityString(R.plurals.haf_plural_changes_description, connection.getChangeCount(), connection.getChangeCount()) + ";";
            }
            if (connection.getTariffInfo() != null) {
                text = (text + " ") + PriceFormatter.formatOverviewPrice(context, connection.getTariffInfo()) + ";";
            }
            text = (text + " ") + resources.getString(R.string.haf_descr_conn_product_prefix);
            boolean productAdded = false;
            int i = 0;
            while (i < connection.getSectionCount()) {
                if (connection.getSection(i) instanceof Journey) {
                    // Only Journey sections contribute names; null or empty names are skipped, and
                    // the divider goes only between two added names.
                    String productName = splitCamelCase(connection.getSection(i).getName());
                    if (productName != null && !"".equals(productName)) {
                        if (productAdded) {
                            text = (text + " ") + resources.getString(R.string.haf_descr_conn_product_divider);
                        }
                        text = (text + " ") + productName;
                        productAdded = true;
                    }
                }
                i++;
            }
            text = text + ";";
            if (text.endsWith(";")) {
                text = text.substring(0, text.length() - 1);
            }
        } else if (connection.getGisType() == TalnolorDataTypes.ConnectionGisType.CARONLY) {
            // The cast holds because these branches run only when the single section is a
            // FootWalk.
            FootWalk footWalk = (FootWalk) connection.getSection(0);
            text = resources.getString(R.string.haf_descr_conn_car_only, DisplayFormatter.formatTimeOfMinutes(context, departureStop.getDepartureTime(), false), DisplayFormatter.formatDurationWithUnits(context, footWalk.getDuration(), false), DisplayFormatter.formatDistance(context, footWalk.getDistance()));
        } else if (connection.getGisType() == TalnolorDataTypes.ConnectionGisType.BIKEONLY) {
            FootWalk footWalk = (FootWalk) connection.getSection(0);
            text = resources.getString(R.string.haf_descr_conn_bike_only, DisplayFormatter.formatTimeOfMinutes(context, departureStop.getDepartureTime(), false), DisplayFormatter.formatDurationWithUnits(context, footWalk.getDuration(), false), DisplayFormatter.formatDistance(context, footWalk.getDistance()));
        } else {
            FootWalk footWalk = (FootWalk) connection.getSection(0);
            // Any GIS type other than car-only and bike-only uses the walk template.
            text = resources.getString(R.string.haf_descr_conn_walk_only, DisplayFormatter.formatTimeOfMinutes(context, departureStop.getDepartureTime(), false), DisplayFormatter.formatDurationWithUnits(context, footWalk.getDuration(), false), DisplayFormatter.formatDistance(context, footWalk.getDistance()));
        }
        return text;
    }

    /**
     * In compact mode one short clause is built, with the arrival time when arrival is set and the
     * departure time otherwise. In full mode the arrival and departure flags each add a time block
     * with its platform.
     */
    public static String describeStop(Context context, RouteEntry routeEntry, boolean arrival, boolean departure, boolean compact) {
        Resources resources = context.getResources();
        ConnectionTimeFormatter connectionTimeFormatter = new ConnectionTimeFormatter(context);
        String text = "";
        // Only locations with type 1 get the stop prefix block with their name.
        boolean isStation = routeEntry.getLocation().getType() == 1;
        // In full mode a type-1 location gets its prefix here; compact mode adds its own prefix
        // below.
        if (isStation && !compact) {
            text = text + resources.getString(R.string.haf_descr_stop_prefix_block, routeEntry.getLocation().getName() + " ");
        }
        boolean arrivalCanceledAdded = false;
        boolean departureCanceledAdded = false;
        if (isStation && compact) {
            // Compact mode ignores the departure flag: arrival alone chooses between the arrival
            // label with the arrival time and the walk-start label with the departure time.
            text = (((text + resources.getString(R.string.haf_descr_stop_prefix_block, routeEntry.getLocation().getName() + " ")) + (arrival ? resources.getString(R.string.haf_arrival) : resources.getString(R.string.haf_descr_conn_walk_start))) + " ") + connectionTimeFormatter.getTimeDescription(arrival ? routeEntry.getArrivalTime() : routeEntry.getDepartureTime(), arrival ? routeEntry.getRealtimeArrivalTime() : routeEntry.getRealtimeDepartureTime());
            // A departure cancellation is reported in preference to an arrival one, so compact
            // mode adds at most one cancel notice.
            if (routeEntry.isDepartureCanceled()) {
                text = (text + " ") + resources.getString(R.string.haf_descr_conn_connection_canceled);
                departureCanceledAdded = true;
            } else if (routeEntry.isArrivalCanceled()) {
                StringBuilder stringBuilder = new StringBuilder(text);
                stringBuilder.append(" ");
                stringBuilder.append(resources.getString(R.string.haf_descr_conn_connection_canceled));
                arrivalCanceledAdded = true;
                text = stringBuilder.toString();
            }
        }
        // Locations of any other type use their bare name followed by a comma.
        if (!isStation && compact) {
            text = (((text + routeEntry.getLocation().getName()) + ", ") + (arrival ? resources.getString(R.string.haf_arrival) : resources.getString(R.string.haf_descr_conn_walk_start))) + " ";
            text = text + connectionTimeFormatter.getTimeDescription(arrival ? routeEntry.getArrivalTime() : routeEntry.getDepartureTime(), arrival ? routeEntry.getRealtimeArrivalTime() : routeEntry.getRealtimeDepartureTime());
            if (routeEntry.isDepartureCanceled() && !departureCanceledAdded) {
                text = (text + " ") + resources.getString(R.string.haf_descr_conn_connection_canceled);
                departureCanceledAdded = true;
            } else if (routeEntry.isArrivalCanceled() && !arrivalCanceledAdded) {
                text = (text + " ") + resources.getString(R.string.haf_descr_conn_connection_canceled);
                arrivalCanceledAdded = true;
            }
        }
        // When both flags are set, full mode produces both blocks, arrival first. With neither
        // flag set and compact off, only the stop prefix remains.
        if (arrival && !compact) {
            text = (text + " ") + resources.getString(R.string.haf_descr_stop_arrival_time_block, connectionTimeFormatter.getTimeDescription(routeEntry.getArrivalTime(), routeEntry.getRealtimeArrivalTime()));
            text = text + " ";
            if (routeEntry.isArrivalCanceled() && !arrivalCanceledAdded) {
                text = (text + " ") + resources.getString(R.string.haf_descr_conn_connection_canceled);
            }
            String platform = routeEntry.getArrivalPlatform();
            // A null, empty or "---" platform is left out together with its changed note.
            if (platform != null && platform.length() > 0 && !platform.equals("---")) {
                text = (text + " ") + resources.getString(R.string.haf_descr_stop_arrival_platform_block, platform) + " ";
                // The changed note follows the platform block's trailing space directly.
                if (routeEntry.isArrivalPlatformChanged()) {
                    text = text + resources.getString(R.string.haf_descr_conn_connection_platform_changed);
                }
            }
        }
        if (departure && !compact) {
            text = (text + " ") + resources.getString(R.string.haf_descr_conn_start_time_block, connectionTimeFormatter.getTimeDescription(routeEntry.getDepartureTime(), routeEntry.getRealtimeDepartureTime()));
            text = text + " ";
            if (routeEntry.isDepartureCanceled() && !departureCanceledAdded) {
                text = (text + " ") + resources.getString(R.string.haf_descr_conn_connection_canceled);
            }
            String platform = routeEntry.getDeparturePlatform();
            if (platform != null && platform.length() > 0 && !platform.equals("---")) {
                text = (text + " ") + resources.getString(R.string.haf_descr_stop_departure_platform_block, platform) + " ";
                if (routeEntry.isDeparturePlatformChanged()) {
                    text = text + resources.getString(R.string.haf_descr_conn_connection_platform_changed);
                }
            }
        }
        return text;
    }

    public static String describeSection(Context context, ConSection conSection) {
        Resources resources = context.getResources();
        // Non-journey sections start with an empty prefix, so their text begins with a space.
        StringBuilder stringBuilder = new StringBuilder(conSection instanceof Journey ? resources.getString(R.string.haf_descr_section_prefix_block) : "");
        stringBuilder.append(" " + splitCamelCase(DisplayFormatter.formatTransportLabel(context, conSection)));
        if (conSection instanceof Journey) {
            String formatArrowDirection = DisplayFormatter.formatArrowDirection(context, (Journey) conSection);
            String string = resources.getString(R.string.haf_arrow_right);
            String text = " " + resources.getString(R.string.haf_descr_arrow_right) + " ";
            // Every haf_arrow_right string in the direction text is replaced by the
            // haf_descr_arrow_right text padded with spaces; an empty or null direction adds
            // nothing.
            if (formatArrowDirection != null && formatArrowDirection.length() > 0) {
                stringBuilder.append("; " + formatArrowDirection.replace(string, text));
            }
        }
        return stringBuilder.toString();
    }

    public static String describeDirection(Context context, RequestRepository requestRepository, boolean toDestination) {
        // toDestination picks the right arrow and the destination; otherwise the left arrow and
        // the origin are used.
        return (splitCamelCase(requestRepository.getLineName()) + " ") + context.getString(toDestination ? R.string.haf_descr_arrow_right : R.string.haf_descr_arrow_left) + " " + (toDestination ? requestRepository.getDest() : requestRepository.getOrg());
    }

    public static String describeDestination(Context context, RequestRepository requestRepository) {
        String text = (context.getString(R.string.haf_descr_section_prefix_block) + " ") + splitCamelCase(requestRepository.getLineName());
        // Without a destination, only the prefix and the line name are returned.
        return requestRepository.getDest() != null ? (text + " ") + context.getString(R.string.haf_descr_arrow_right) + " " + requestRepository.getDest() : text;
    }

    // inserts a space between consecutive upper-case letters so abbreviations are spelled out
    private static String splitCamelCase(String text) {
        // Example: "ICE" becomes "I C E" and "IceTrain" stays unchanged; null or a single
        // character is returned as is.
        if (text == null || text.length() < 2) {
            return text;
        }
        String substring = text.substring(0, 1);
        int i = 1;
        while (i < text.length()) {
            if (Character.isUpperCase(text.charAt(i)) && Character.isUpperCase(text.charAt(i - 1))) {
                substring = substring + " ";
            }
            substring = substring + text.charAt(i);
            i++;
        }
        return substring;
    }

    public static String describeAttributes(Context context, List<AttributeEntry<Attribute>> list) {
        Resources resources = context.getResources();
        String text = "";
        // An empty list gives an empty string; the first description follows a space and each
        // later one a comma.
        if (list.size() > 0) {
            text = text + resources.getString(R.string.haf_descr_section_prefix_attribute);
        }
        boolean first = true;
        for (AttributeEntry<Attribute> holder : list) {
            String description = new ConnectionAttribute(context, holder.getValue()).getText();
            text = (text + (first ? " " : ", ")) + description;
            first = false;
        }
        return text;
    }

    public static String describeSectionDetails(Context context, ConSection conSection) {
        return DisplayFormatter.formatJourneyPartSummary(context, conSection, true, true, false, false);
    }

    public static CharSequence describeLineNames(Context context, Location location, int productMask) {
        String text = "";
        for (Product product : location.getProducts()) {
            // A product counts only when all its class bits lie inside the mask: class 4 with mask
            // 6 passes (4 & 6 = 4), while class 8 fails (8 & 6 = 0).
            if ((product.getProductClass() & productMask) == product.getProductClass() && product.getLineName() != null && product.getLineName().length() > 0) {
                if (text.length() > 0) {
                    text = text + ", ";
                }
                text = text + product.getLineName();
            }
        }
        return text;
    }

    public static String describeProductGroup(Context context, Location location, StationBoardEntry stationBoardEntry) {
        // ProductGroups is built from the default product-group array and the location.
        ProductGroups productGroups = new ProductGroups(context, R.array.haf_prodgroups_default, location);
        String text = "";
        for (int i = 0; i < productGroups.size(); i++) {
            // The loop does not stop at a match, so the last group whose bitfield covers the
            // entry's class wins; a null or empty category yields an empty string.
            if ((stationBoardEntry.getProductClass() & productGroups.getBitfield(i)) == stationBoardEntry.getProductClass() && stationBoardEntry.getCategory() != null && stationBoardEntry.getCategory().length() > 0) {
                text = productGroups.getGroupName(i);
            }
        }
        return text;
    }

    public static String describeStationLines(Context context, Location location) {
        List<String> lines = new ArrayList();
        List<String> items = new ArrayList();
        ProductGroups productGroups = new ProductGroups(context, R.array.haf_prodgroups_default, location);
        for (int i = 0; i < productGroups.size(); i++) {
            for (Product product : location.getProducts()) {
                // Lines are gathered per group with the same bit-subset test, keeping only
                // products whose category is not empty.
                if ((product.getProductClass() & productGroups.getBitfield(i)) == product.getProductClass() && product.getCategory() != null && product.getCategory().length() > 0) {
                    lines.add(product.getLineName());
                }
            }
            // Each group name is added even when it has no lines; the lines label and the line
            // names follow only when some product matched.
            items.add(productGroups.getGroupName(i));
            if (lines.size() > 0) {
                items.add(context.getResources().getString(R.string.haf_descr_stationlist_lines));
                items.addAll(lines);
                lines.clear();
            }
        }
        String description = "";
        for (String item : items) {
            // The lines label is followed by a space and every other item by a comma, so a
            // non-empty result ends with ", ".
            if (item.equals(context.getResources().getString(R.string.haf_descr_stationlist_lines))) {
                description = description + item + " ";
            } else {
                description = description + item + ", ";
            }
        }
        return description;
    }

    public static String describeLineNamesPerGroup(Location location, ProductGroups productGroups) {
        String description = "";
        for (int i = 0; i < productGroups.size(); i++) {
            String lineNames = "";
            for (Product product : TagUtils.filterProducts(location, productGroups.getBitfield(i))) {
                // The check uses the line name, but the short name is what gets added.
                lineNames = !TextUtils.isEmpty(product.getLineName()) ? lineNames + product.getShortName() + ", " : lineNames;
            }
            // Strips the trailing ", "; a group with no names still contributes its group name
            // followed by two spaces.
            if (lineNames.length() > 2) {
                lineNames = lineNames.substring(0, lineNames.length() - 2);
            }
            description = (description + productGroups.getGroupName(i) + " ") + lineNames + " ";
        }
        return description;
    }

    public static String describePushAlert(Context context, boolean newsChannel, int newMessageCount, int messageCount, String title, String subtitle, String description) {
        String messages = "";
        // New messages take precedence over existing ones; when both counts are zero, the messages
        // part is empty.
        if (newMessageCount > 0) {
            messages = messages + context.getString(R.string.haf_descr_push_new_messages_available);
        } else if (messageCount > 0) {
            messages = messages + context.getString(R.string.haf_descr_push_messages_available);
        }
        // The news channel template does not use title.
        return newsChannel ? context.getString(R.string.haf_descr_push_news_channel, subtitle, description, messages) : context.getString(R.string.haf_descr_push_connection_alert, title, subtitle, description, messages);
    }

    public static String describeReachable(Context context, String[] strArr, Location location) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        for (int i = 0; i < strArr.length; i++) {
            // Each "-" in every range string is replaced by the haf_descr_reachable_to text, and
            // the ranges are joined with ", ".
            stringBuilder2.append(strArr[i].replace("-", context.getString(R.string.haf_descr_reachable_to)));
            if (i < strArr.length - 1) {
                stringBuilder2.append(", ");
            }
        }
        // The location name and the joined ranges fill the haf_map_reachable template.
        stringBuilder.append(context.getString(R.string.haf_map_reachable, location.getName(), stringBuilder2.toString()));
        return stringBuilder.toString();
    }

    public static String describePlatform(Context context, Journey journey, CharSequence charSequence, boolean departure) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null journey yields an empty string. Departure reads the departure stop's departure
        // platform and arrival reads the arrival stop's arrival platform; a null platform leaves
        // the platform part empty.
        if (journey != null) {
            String platform;
            if (departure) {
                platform = journey.getDepartureStop().getDeparturePlatform();
            } else {
                platform = journey.getArrivalStop().getArrivalPlatform();
            }
            stringBuilder.append(departure ? context.getString(R.string.haf_departure) : context.getString(R.string.haf_arrival)).append(" ").append(charSequence).append(" ").append(platform != null ? context.getString(R.string.haf_share_platform_long, platform) : "");
        }
        return stringBuilder.toString();
    }
}
