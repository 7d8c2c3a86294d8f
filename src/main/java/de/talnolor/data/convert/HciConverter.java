/*
 * Converts HCI response model objects into the app's own data types, using static methods and no
 * shared state. Message conversion resolves index fields into the lists held by the HCICommon
 * object (icons, locations, remarks, HIM messages), where an index of -1 means the item is absent.
 * The numeric date and time strings of the protocol are parsed into DateTime values and formatted
 * back. Service days are turned into an OperatingPeriod with a per-day bit string. Result and
 * service error enums are mapped to RequestError codes, and a few enum and integer values are
 * mapped between the two models.
 */
package de.talnolor.data.convert;

import android.util.Log;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location;
import de.talnolor.data.Message2;
import de.talnolor.data.DateTime;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.data.SotInfo;
import de.talnolor.data.impl.MessageBuilder;
import de.talnolor.data.impl.ServicePeriodImpl;
import de.talnolor.data.impl.SotInfoImpl;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.hci.mappers.HciLocationConverter;
import de.talnolor.hci.model.HCIColor;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIHimMessage;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCIMessageTagType;
import de.talnolor.hci.model.HCIRTMode;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCISOTContext;
import de.talnolor.hci.model.HCIServiceDays;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCITrafficMessage;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HciConverter {

    /**
     * Same as addMessagesWithGroup with no fixed group, so each message's group is chosen from its
     * own tags.
     */
    public static void addMessages(List<Message2> messages, List<HCIMessage> hciMessages, HCICommon huoc, boolean act, String source) {
        addMessagesWithGroup(messages, hciMessages, huoc, act, null, source);
    }

    /**
     * Appends one converted entry per HCI message, in input order; a null list adds nothing. With
     * a non-null group, every message gets it; otherwise a message with a non-empty tag list
     * becomes TAGGED and the rest DEFAULT. convertMessage returns null for an inactive linked HIM
     * message, and that null is appended as is.
     */
    public static void addMessagesWithGroup(List<Message2> messages, List<HCIMessage> hciMessages, HCICommon huoc, boolean act, TalnolorDataTypes.MessageGroup group, String source) {

        for (int i = 0; hciMessages != null && i < hciMessages.size(); i++) {
            TalnolorDataTypes.MessageGroup group_i = group;

            HCIMessage halMess_i = hciMessages.get(i);
            if (group_i == null) {
                group_i = TalnolorDataTypes.MessageGroup.DEFAULT;
                if (halMess_i.getTagL() != null && halMess_i.getTagL().size() > 0) {
                    group_i = TalnolorDataTypes.MessageGroup.TAGGED;
                }
            }

            messages.add(convertMessage(halMess_i, huoc, act, group_i, source));

        }
    }

    /**
     * Builds a message straight from a HIM entry, returning null when the entry is not active. The
     * act argument sets the built message's active flag separately from the entry's own flag. Icon
     * and location indexes are looked up in the common lists; a missing icon resource falls back
     * to "him", and a location index of -1 gives null. The group is only set when one is passed,
     * so the builder's own default applies otherwise.
     */
    public static Message2 convertHimMessage(HCIHimMessage himMessage, HCICommon huoc, boolean act, TalnolorDataTypes.MessageGroup group, String source) {

        Message2 message = null;
        List<HCIIcon> icons = huoc.getIcoL();
        List<HCILocation> locations = huoc.getLocL();

        if (himMessage.getAct()) {
            String id = himMessage.getHid();
            String header = himMessage.getHead();
            String lead = himMessage.getLead();
            String text = himMessage.getText();
            String icon = (himMessage.getIcoX() != -1 && icons.get(himMessage.getIcoX()).getRes() != null) ? icons.get(himMessage.getIcoX()).getRes() : "him";
            int priority = himMessage.getPrio();
            HciLocationConverter locationConverter = new HciLocationConverter();
            Location fromLoc = (himMessage.getFLocX() != -1) ? locationConverter.convertLocation(locations.get(himMessage.getFLocX()), huoc) : null;
            Location toLoc = (himMessage.getTLocX() != -1) ? locationConverter.convertLocation(locations.get(himMessage.getTLocX()), huoc) : null;


            MessageBuilder builder = new MessageBuilder();
            builder.setId(id)
                    .setHead(header)
                    .setLead(lead)
                    .setText(text)
                    .setIcon(icon)
                    .setPriority(priority)
                    .setActive(act)
                    .setLocations(fromLoc, toLoc)
                    .setSource(source);
            if (group != null) {
                builder.setGroup(group);
            }
            message = builder.build();
        }
        return message;
    }

    /**
     * Returns null for an avoided traffic message; otherwise builds one with the numeric id as
     * text, name as head, description as text and each tag's string form. A missing icon index or
     * resource leaves the icon null, not a fallback name.
     */
    public static Message2 convertTrafficMessage(HCITrafficMessage halTrafficMessage, HCICommon huoc) {
        Message2 message = null;
        if (!halTrafficMessage.getAvoided()) {
            int icoIdx = halTrafficMessage.getIcoX();
            String icon = (icoIdx != -1 && huoc.getIcoL().get(icoIdx).getRes() != null) ? huoc.getIcoL().get(icoIdx).getRes() : null;

            MessageBuilder builder = new MessageBuilder();
            builder.setId(String.valueOf(halTrafficMessage.getTmid())).setIcon(icon).setHead(halTrafficMessage.getName()).setText(halTrafficMessage.getDesc());

            for (HCIMessageTagType aType : halTrafficMessage.getTagL()) {
                builder.addTag(aType.toString());
            }

            message = builder.build();
        }
        return message;
    }

    /**
     * Takes one of two paths. When the message points at a remark (remX not -1), head, lead, text,
     * icon and priority come from that remark and the id is fixed at "1". Otherwise the message
     * points into the HIM list: an inactive HIM entry makes the method return null, and an active
     * one supplies id, head, lead, text and icon. On that path the from and to locations use the
     * indexes on the message itself, not the ones on the HIM entry. The message's own priority is
     * kept only on the HIM path.
     */
    public static Message2 convertMessage(HCIMessage halMessage, HCICommon huoc, boolean act, TalnolorDataTypes.MessageGroup group, String source) {

        String id;
        String head;
        String lead = null;
        String text;
        String icon;
        NavigateScreenCallbacks callbacks = null;
        List<HCIIcon> icons = huoc.getIcoL();
        List<HCILocation> locations = huoc.getLocL();
        Location fromLoc = null;
        Location toLoc = null;
        int priority = halMessage.getPrio();
        // The remark path never sets locations, so fromLoc and toLoc stay null for remark-based
        // messages.
        if (halMessage.getRemX() != -1) {
            HCIRemark remark = huoc.getRemL().get(halMessage.getRemX());
            head = remark.getTxtS();
            lead = null;
            text = null;
            // Shifts fields when the medium text is missing. With txtN present, txtN becomes the
            // lead and txtL the text; without it, txtL becomes the lead and the text stays null.
            if (remark.getTxtN() != null) {
                lead = remark.getTxtN();
                if (remark.getTxtL() != null) {
                    text = remark.getTxtL();
                }
            } else if (remark.getTxtL() != null) {
                lead = remark.getTxtL();
            }
            // The fallback icon name here is "empty", unlike "him" on the HIM path.
            icon = (remark.getIcoX() != -1 && huoc.getIcoL().get(remark.getIcoX()).getRes() != null) ? huoc.getIcoL().get(remark.getIcoX()).getRes() : "empty";
            // Only remarks with a jid get navigation callbacks; HIM-based messages always keep
            // callbacks null.
            if (remark.getJid() != null)
                callbacks = new NavigateScreenCallbacks(remark.getJid());
            priority = remark.getPrio();
            id = "1";
        } else {
            HCIHimMessage himMessage = huoc.getHimL().get(halMessage.getHimX());
            if (himMessage.getAct()) {
                id = himMessage.getHid();
                head = himMessage.getHead();
                lead = himMessage.getLead();
                text = himMessage.getText();
                icon = (himMessage.getIcoX() != -1 && icons.get(himMessage.getIcoX()).getRes() != null) ? icons.get(himMessage.getIcoX()).getRes() : "him";
                HciLocationConverter locationConverter = new HciLocationConverter();
                fromLoc = (halMessage.getFLocX() != -1) ? locationConverter.convertLocation(locations.get(halMessage.getFLocX()), huoc) : null;
                toLoc = (halMessage.getTLocX() != -1) ? locationConverter.convertLocation(locations.get(halMessage.getTLocX()), huoc) : null;
            } else {
                return null;
            }
        }
        // A missing txtC gives 0, while an empty or unparsable one gives -1 from parseTime, so the
        // two cases stay distinct.
        int timeCode = halMessage.getTxtC() != null ? parseTime(halMessage.getTxtC()) : 0;


        MessageBuilder builder = new MessageBuilder();
        builder.setId(id)
                .setHead(head)
                .setLead(lead)
                .setTextCode(timeCode)
                .setText(text)
                .setIcon(icon)
                .setPriority(priority)
                .setActive(act)
                .setCallbacks(callbacks)
                .setLocations(fromLoc, toLoc)
                .setSource(source);

        if (group != null) {
            builder.setGroup(group);
        }

        for (HCIMessageTagType aType : halMessage.getTagL()) {
            builder.addTag(aType.toString());
        }
        return builder.build();
    }

    /**
     * Reads a digit string as days, hours and minutes and returns days*2400 + hours*100 + minutes.
     * For "1023000": 1023000/1000000 = 1 gives 2400, 23000/10000 = 2 gives 200, 3000/100 = 30
     * gives 30, so the result is 2630. The last two digits are dropped. Null, empty or non-numeric
     * input returns -1, and parse failures are logged.
     */
    public static int parseTime(final String value) {
        int minutes = -1;
        if (value != null && !value.equals("")) {
            try {
                Integer valueNum = Integer.parseInt(value);
                minutes = (valueNum / 1000000) * 24 * 100;    // Day
                minutes += (valueNum % 1000000 / 10000) * 100;    // Hour
                minutes += valueNum % 10000 / 100;                // Minutes
            } catch (Exception e) {
                Log.i("HciUtils", e.getClass() + " on converting time \"" + value + "\"", e);
            }
        }
        return minutes;
    }

    /**
     * Produces six digits HHMMSS with the seconds always "00", because passing true makes
     * formatTimeFields skip the seconds field; 9:05 gives "090500".
     */
    public static String formatTime(final DateTime dateTime) {
        return formatTimeFields(dateTime, true);
    }

    private static String formatTimeFields(DateTime dateTime, boolean includeMinutes) {

        int hour = dateTime.get(Calendar.HOUR_OF_DAY);
        int minute = dateTime.get(Calendar.MINUTE);
        // When includeMinutes is true the seconds are forced to 0; only false reads the actual
        // second.
        int second = includeMinutes ? 0 : dateTime.get(Calendar.SECOND);

        return String.format(Locale.US, "%02d%02d%02d", hour, minute, second);
    }

    /**
     * Prefixes the formatted time with a two-digit count of days past the reference date when that
     * count is positive. One day later at 01:30 gives "01" + "013000" = "01013000". The same day
     * or an earlier day gives the plain six digits.
     */
    public static String formatTimeWithDayOffset(DateTime time, DateTime referenceDate) {
        String text = formatTime(time);
        int diffDays = time.getDayNumber() - referenceDate.getDayNumber();
        text = (diffDays > 0) ? String.format(Locale.US, "%02d%s", time.getDayNumber() - referenceDate.getDayNumber(), text) : text;
        return text;
    }

    /**
     * Reads an eight-digit YYYYMMDD number: value/10000 is the year, value%10000/100 the month and
     * value%100 the day. These are reassembled as "Y-MM-DD" for DateTime.parse. Null, non-numeric
     * or unparsable input is logged and returns a plain new DateTime() instead of throwing.
     */
    public static DateTime parseDate(final String value) {
        DateTime date;
        try {
            Integer valueNum = Integer.parseInt(value);
            date = DateTime.parse(String.format(Locale.US, "%d-%02d-%02d", valueNum / 10000, valueNum % 10000 / 100, valueNum % 100));
        } catch (Exception e) {
            date = new DateTime();
            Log.i("HciUtils", e.getClass() + " on converting date \"" + value + "\"", e);
        }
        return date;
    }

    /**
     * Combines parseDate with an HHMMSS time string. For "143005", numTime/100 = 1430 is passed to
     * the constructor with the date's day number, and numTime%100 = 5 is then set as the second. A
     * bad time string discards the parsed date and returns a plain new DateTime(). A bad date
     * alone still goes through, because parseDate has already fallen back.
     */
    public static DateTime parseDateTime(final String date, final String time) {

        DateTime dateTime;
        DateTime dtDate = parseDate(date);
        try {
            final Integer numTime = Integer.parseInt(time);
            dateTime = new DateTime(dtDate.getDayNumber(), numTime / 100);
            dateTime.set(Calendar.SECOND, numTime % 100);
        } catch (Exception e) {
            Log.i("HciUtils", e.getClass() + " on converting date \"" + date + "\", time \"" + time + "\"", e);
            dateTime = new DateTime();
        }
        return dateTime;
    }

    /**
     * Gives the compact form of formatDate with its hyphens removed, matching the numeric form
     * that parseDate reads.
     */
    public static String formatDateCompact(final DateTime date) {
        return date.formatDate().replace("-", "");
    }

    /**
     * Wraps both dates, the day bitmask and a descriptive text into a ServicePeriodImpl. The text
     * is sDaysR and sDaysI joined by a newline when both are present, either one alone, or an
     * empty string when neither is present or hciSD is null.
     */
    public static OperatingPeriod convertServiceDays(final HCIServiceDays hciSD, final String strFirstDate, final String strLastDate) {
        DateTime firstDate = parseDate(strFirstDate);
        DateTime lastDate = parseDate(strLastDate);

        StringBuilder infoBuf = new StringBuilder();
        if (hciSD != null && hciSD.getSDaysR() != null) {
            infoBuf.append(hciSD.getSDaysR());
        }
        if (hciSD != null && hciSD.getSDaysI() != null) {
            if (hciSD.getSDaysR() != null) {
                infoBuf.append("\n");
            }
            infoBuf.append(hciSD.getSDaysI());
        }
        return new ServicePeriodImpl(firstDate, lastDate,
                buildServiceBitmask(hciSD, firstDate, lastDate), infoBuf.toString());
    }

    /**
     * Returns null when there is no hex bitmask. Otherwise each hex digit becomes four '0'/'1'
     * chars, most significant first, so "A3" becomes "10100011". The string is cut to (last day -
     * first day + 1) chars, one per day of the period, so a period spanning 5 days keeps 6 chars.
     * This needs every char to be a hex digit and enough digits to cover the span; otherwise
     * parseInt or substring throws.
     */
    private static String buildServiceBitmask(final HCIServiceDays hciSD, final DateTime firstDate, final DateTime lastDate) {
        String bitmaskParts = null;
        if (hciSD != null && hciSD.getSDaysB() != null) {
            String bitmaskHexDigits = hciSD.getSDaysB();
            char[] bitmaskBinDigits = new char[bitmaskHexDigits.length() * 4];
            // each hex digit expands to four binary digits, one per day
            for (int i = 0; i < bitmaskHexDigits.length(); i++) {
                String hexDigit = String.valueOf(bitmaskHexDigits.charAt(i));
                String binDigit = Integer.toBinaryString(Integer.parseInt(hexDigit, 16));
                // toBinaryString drops leading zeros ("3" gives "11"), so padding is needed to
                // keep each digit at exactly four positions.
                while (binDigit.length() < 4) {
                    binDigit = "0" + binDigit;
                }
                for (int j = 3; j >= 0; j--) {
                    bitmaskBinDigits[(i * 4) + j] = binDigit.charAt(j);
                }
            }
            bitmaskParts = new String(bitmaskBinDigits);
            int firstBitmaskByte = lastDate.getDayNumber() - firstDate.getDayNumber();
            bitmaskParts = bitmaskParts.substring(0, firstBitmaskByte + 1);
        }
        return bitmaskParts;
    }

    /**
     * Packs the channels as ARGB into one int: alpha in bits 24-31, red in bits 16-23, green in
     * bits 8-15, blue in bits 0-7. A=255, R=16, G=32, B=48 gives 0xFF102030. A channel of -1 is
     * skipped and stays 0, and a null color gives 0. Alpha 255 shifted left by 24 sets the sign
     * bit, so fully opaque colors come out negative.
     */
    public static int colorToInt(final HCIColor value) {
        int result = 0;
        if (value != null) {
            if (value.getA() != -1) result += value.getA() << 24;
            if (value.getR() != -1) result += value.getR() << 16;
            if (value.getG() != -1) result += value.getG() << 8;
            if (value.getB() != -1) result += value.getB();
        }
        return result;
    }

    /**
     * Only NO_REALTIME and HYBRID have their own HCI mode; every other value asks for the server
     * default. A null argument throws from the enum switch.
     */
    public static HCIRTMode toRealtimeMode(final TalnolorDataTypes.RealtimeMode value) {
        HCIRTMode mode;
        switch (value) {
            case NO_REALTIME:
                mode = HCIRTMode.OFF;
                break;
            case HYBRID:
                mode = HCIRTMode.HYBRID;
                break;
            default:
                mode = HCIRTMode.SERVER_DEFAULT;
                break;
        }
        return mode;
    }

    /**
     * Maps the numeric rating codes 1, 2, 4 and 5. Any other number, 3 included, gives NO_INFO. A
     * null argument throws while being unboxed for the switch.
     */
    public static TalnolorDataTypes.ChangeRating toChangeRating(final Integer value) {
        TalnolorDataTypes.ChangeRating rating;
        switch (value) {
            case 1:
                rating = TalnolorDataTypes.ChangeRating.GUARANTEED;
                break;
            case 2:
                rating = TalnolorDataTypes.ChangeRating.REACHABLE;
                break;
            case 4:
                rating = TalnolorDataTypes.ChangeRating.UNLIKELY;
                break;
            case 5:
                rating = TalnolorDataTypes.ChangeRating.IMPOSSIBLE;
                break;
            default:
                rating = TalnolorDataTypes.ChangeRating.NO_INFO;
                break;
        }
        return rating;
    }

    /**
     * Returns null when either argument is null; otherwise it always returns an object, even for a
     * location mode with no case here, which keeps UNKNOWN and all names null. Names are read from
     * the common location list by index, and -1 leaves a name null. In IN_TRAIN the cnLocX
     * location fills cnName, not cnLocName as in the other modes. AT_PASSED_STOP copies tName even
     * when it is null.
     */
    public static SotInfo convertSotContext(final HCICommon common, final HCISOTContext context) {
        SotInfoImpl sot = null;
        String cnLocName = null;
        String ctLocName = null;
        String csLocName = null;
        String tName = null;
        String cnName = null;
        TalnolorDataTypes.SotMode mode = TalnolorDataTypes.SotMode.UNKNOWN;

        if (context != null && common != null) {
            switch (context.getLocMode()) {
                case IN_TRAIN:
                    mode = TalnolorDataTypes.SotMode.IN_TRAIN;
                    if (context.getTName() != null) {
                        tName = context.getTName();
                    }
                    if (context.getPLocX() != -1) {
                        csLocName = common.getLocL().get(context.getPLocX()).getName();
                    }
                    if (context.getCnLocX() != -1) {
                        cnName = common.getLocL().get(context.getCnLocX()).getName();
                    }
                    break;
                case AT_CHANGE_STOP:
                    mode = TalnolorDataTypes.SotMode.AT_CHANGE_STOP;
                    if (context.getCnLocX() != -1) {
                        cnLocName = common.getLocL().get(context.getCnLocX()).getName();
                    }
                    if (context.getCtLocX() != -1) {
                        ctLocName = common.getLocL().get(context.getCtLocX()).getName();
                    }
                    break;
                case AT_DESTINATION:
                    mode = TalnolorDataTypes.SotMode.AT_DESTINATION;
                    if (context.getCnLocX() != -1) {
                        cnLocName = common.getLocL().get(context.getCnLocX()).getName();
                    }
                    break;
                case AT_PASSED_STOP:
                    mode = TalnolorDataTypes.SotMode.AT_PASSED_STOP;
                    if (context.getCnLocX() != -1) {
                        cnLocName = common.getLocL().get(context.getCnLocX()).getName();
                    }
                    tName = context.getTName();
                    break;
            }
            sot = new SotInfoImpl(mode, tName, csLocName, cnLocName, cnName, ctLocName);
        }

        return sot;
    }

    /**
     * Reads the protocol version from the app configuration under "HCI_VERSION", with 1.1 when the
     * key is not set.
     */
    public static double getHciVersion() {
        return AppConfig.getInstance().getDouble("HCI_VERSION", 1.1);
    }


    /**
     * Turns the overall result into an error, or null when there is none. A null result becomes
     * RESPONSE_EMPTY. A generic error code maps directly and carries its enum name as the message.
     * OK defers to the service-level error. A result error with no case below also yields null.
     */
    public static RequestError toRequestResult(HCIResult result, HCIServiceError error) {

        if (result == null) {
            return new RequestError(RequestErrorCode.RESPONSE_EMPTY, null);
        }

        RequestError response = null;

        switch (result.getErr()) {
            case AUTH: // Authentication error
                response = new RequestError(RequestErrorCode.AUTHENTIFICTAION, result.getErr().name());
                break;
            case PARSE: // Error while parsing the request
                response = new RequestError(RequestErrorCode.REQUEST_INVALID, result.getErr().name());
                break;
            case VERSION:
                response = new RequestError(RequestErrorCode.CGI_VERSION, result.getErr().name());
                break;
            case CLIENTVERSION: // Client version is too old
                response = new RequestError(RequestErrorCode.UPDATE_REQUIRED, result.getErr().name());
                break;
            // NULLPTR and WRITE both map to CGI_FAIL, so callers cannot tell them apart by code
            // alone.
            case NULLPTR:
                response = new RequestError(RequestErrorCode.CGI_FAIL, result.getErr().name());
                break;
            case MEMORY: // Memory allocation error
                response = new RequestError(RequestErrorCode.CGI_MEMORY, result.getErr().name());
                break;
            case WRITE:
                response = new RequestError(RequestErrorCode.CGI_FAIL, result.getErr().name());
                break;
            case ERROR: // Unknown error
                response = new RequestError(RequestErrorCode.UNKNOWN, result.getErr().name());
                break;
            case OK: // OK: No generic error
                response = errorToResponse(error);
                break;
        }

        return response;
    }

    /**
     * Maps a service error to a request error, with null meaning success; both a null error and OK
     * give null. Names starting with "H_" are looked up as a RequestErrorCode of the same name.
     * When no such code exists, valueOf throws and the result is CGI_FAIL. Any other unlisted
     * error becomes UNKNOWN.
     */
    private static RequestError errorToResponse(HCIServiceError error) {
        if (error == null) {
            return null;
        }
        RequestError result = null;
        switch (error) {
            case ARRIVAL:
            case DEPARTURE:
            case DATE_TIME:
            case LOCATION:
            case PARAMETER:
            case CONTEXT:
            case P_BITFIELD:
                result = new RequestError(RequestErrorCode.REQUEST_INVALID, error.toString());
                break;
            case MEMORY:
                result = new RequestError(RequestErrorCode.CGI_MEMORY, error.toString());
                break;
            case FAIL:
            case TARIFF:
            case PROBLEMS:
            case UNDEF:
            case NULLPTR:
                result = new RequestError(RequestErrorCode.CGI_FAIL, error.toString());
                break;
            case METHOD:
                result = new RequestError(RequestErrorCode.REQUEST_UNSUPPORTED, error.toString());
                break;
            case OK:
                break;
            case NETWORK:
                result = new RequestError(RequestErrorCode.CGI_COMMUNICATION, error.toString());
                break;
            case SOT_BEFORE_START:
                result = new RequestError(RequestErrorCode.SOT_BEFORE_START, error.toString());
                break;
            case SOT_AT_DEST:
                result = new RequestError(RequestErrorCode.SOT_AFTER_ARRIVAL, error.toString());
                break;
            case SOT_CANCELLED:
                result = new RequestError(RequestErrorCode.SOT_TRAIN_CANCELLED, error.toString());
                break;
            case LS_EARLY:
                result = new RequestError(RequestErrorCode.SOT_EARLY, error.toString());
                break;
            case LS_LATE:
                result = new RequestError(RequestErrorCode.SOT_LATE, error.toString());
                break;
            default:
                String name = error.name();

                if (name.startsWith("H_")) {
                    try {
                        // Relies on the H_ constants having the same names in both enums; a
                        // renamed constant silently falls back to CGI_FAIL.
                        RequestErrorCode errorCode = RequestErrorCode.valueOf(name);
                        result = new RequestError(errorCode, error.toString());
                    } catch (Exception e) { // value not defined
                        result = new RequestError(RequestErrorCode.CGI_FAIL, error.toString());
                    }
                } else {
                    result = new RequestError(RequestErrorCode.UNKNOWN, error.toString());
                }
                break;
        }

        return result;
    }

}
