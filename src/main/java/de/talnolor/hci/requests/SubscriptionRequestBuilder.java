/*
 * Builds HCI requests for the push subscription service: creating and updating a user with its
 * Android push channel, creating RSS and monitor subscriptions, updating and deleting
 * subscriptions, and searching a user's subscriptions together with their details. Each builder
 * creates frames with a fresh config from createRequestConfig, sets the service method, payload
 * and a string id, and hands the frame list to the inherited buildRequest. buildChannel is shared
 * by every request that carries a channel. buildMonitorRequest relies on buildSelectedDays to turn
 * an entry's weekday choice into the day bitfield sent to the service.
 */
package de.talnolor.hci.requests;

import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Attributes;
import de.talnolor.data.Channel;
import de.talnolor.data.MonitoredPushEntry;
import de.talnolor.data.OperatingPeriod;
import de.talnolor.hci.mappers.SubscriptionMapper;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_SubscrCreate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrDelete;
import de.talnolor.hci.model.HCIServiceRequest_SubscrDetails;
import de.talnolor.hci.model.HCIServiceRequest_SubscrSearch;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate;
import de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate;
import de.talnolor.hci.model.HCISubscrChannel;
import de.talnolor.hci.model.HCISubscrChannelOption;
import de.talnolor.hci.model.HCISubscrChannelOptionType;
import de.talnolor.hci.model.HCISubscrChannelType;
import de.talnolor.hci.model.HCISubscrCon;
import de.talnolor.hci.model.HCISubscrDays;
import de.talnolor.hci.model.HCISubscrHysteresisCon;
import de.talnolor.hci.model.HCISubscrIntvl;
import de.talnolor.hci.model.HCISubscrJourney;
import de.talnolor.hci.model.HCISubscrMonitorFlags;
import de.talnolor.hci.model.HCISubscrRSS;
import de.talnolor.hci.model.HCISubscrStatistics;
import de.talnolor.utils.HciCallback;
import de.talnolor.utils.HciConnection;
import de.talnolor.utils.HciProfile;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class SubscriptionRequestBuilder extends HciRequestBuilder {

    /**
     * Created in the constructor and only exposed through the getter.
     */
    private SubscriptionMapper subscrMapper;
    /**
     * Converts the start and destination locations of journey monitors into HCI locations.
     */
    private final de.talnolor.hci.mappers.HciLocationConverter stationMapper;

    public SubscriptionRequestBuilder(String accessId, String version, HciConnection connection, HciProfile profile, HciCallback callback) {
        super(accessId, version, connection, profile, callback, null);
        subscrMapper = new SubscriptionMapper();
        this.stationMapper = new de.talnolor.hci.mappers.HciLocationConverter();
    }

    public SubscriptionMapper getSubscrMapper() {
        return subscrMapper;
    }

    /**
     * Sends one SUBSCRIPTION_USER_CREATE frame with id "0", carrying a single Android channel
     * addressed to deviceId that includes the customer type option when one is configured.
     */
    public HCIRequest createUserRequest(String deviceId) {
        // build requests
        List<HCIServiceRequestFrame> requests = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame request = new HCIServiceRequestFrame();
        HCIRequestConfig config = createRequestConfig();
        request.setCfg(config);
        request.setMeth(HCIServiceMethod.SUBSCRIPTION_USER_CREATE);
        HCIServiceRequest_SubscrUserCreate userRequest = new HCIServiceRequest_SubscrUserCreate();
        List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
        HCISubscrChannel channel = buildChannel(deviceId, true);

        channels.add(channel);
        userRequest.setChannels(channels);
        request.setReq(userRequest);
        request.setId("0");
        requests.add(request);

        return buildRequest(requests);
    }

    /**
     * Builds an Android channel for the given address. With withCustomerType true, the options
     * list is always set: it holds one CUSTOMER_TYPE option when PUSH_CUSTOMER_TYPE is configured
     * and non-empty, and is otherwise empty. With false, the options are not touched here.
     */
    private HCISubscrChannel buildChannel(String deviceId, boolean withCustomerType) {
        HCISubscrChannel channel = new HCISubscrChannel();
        channel.setType(HCISubscrChannelType.ANDROID);
        channel.setAddress(deviceId);
        if (withCustomerType) {
            ArrayList<HCISubscrChannelOption> options = new ArrayList<HCISubscrChannelOption>();
            String customerType = AppConfig.getInstance().getString("PUSH_CUSTOMER_TYPE");
            if (!TextUtils.isEmpty(customerType)) {
                HCISubscrChannelOption option = new HCISubscrChannelOption();
                option.setType(HCISubscrChannelOptionType.CUSTOMER_TYPE);
                option.setValue(customerType);
                options.add(option);
            }
            channel.setOptions(options);
        }
        return channel;
    }

    /**
     * Same frame shape as createUserRequest, but with method SUBSCRIPTION_USER_UPDATE and carrying
     * the existing userId.
     */
    public HCIRequest updateUserRequest(String userId, String deviceId) {
        // build requests
        List<HCIServiceRequestFrame> requests = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame request = new HCIServiceRequestFrame();
        HCIRequestConfig config = createRequestConfig();
        request.setCfg(config);
        request.setMeth(HCIServiceMethod.SUBSCRIPTION_USER_UPDATE);
        HCIServiceRequest_SubscrUserUpdate userRequest = new HCIServiceRequest_SubscrUserUpdate();
        userRequest.setUserId(userId);
        List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
        HCISubscrChannel channel = buildChannel(deviceId, true);

        channels.add(channel);
        userRequest.setChannels(channels);
        request.setReq(userRequest);
        request.setId("0");
        requests.add(request);

        return buildRequest(requests);
    }

    /**
     * Creates an RSS subscription for userId in a single frame with id "0"; the channel is built
     * without the customer type option.
     */
    public HCIRequest createSubscriptionRequest(String userId, String deviceId, String rssAddress) {
        // build requests
        List<HCIServiceRequestFrame> requests = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame request = new HCIServiceRequestFrame();
        HCIRequestConfig config = createRequestConfig();
        request.setCfg(config);
        request.setMeth(HCIServiceMethod.SUBSCRIPTION_CREATE);
        HCIServiceRequest_SubscrCreate subscRequest = new HCIServiceRequest_SubscrCreate();
        subscRequest.setUserId(userId);
        HCISubscrRSS rssSubscr = new HCISubscrRSS();
        rssSubscr.setRssAddress(rssAddress);
        subscRequest.setRssSubscr(rssSubscr);

        List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
        HCISubscrChannel channel = buildChannel(deviceId, false);

        channels.add(channel);
        subscRequest.setChannels(channels);
        request.setReq(subscRequest);
        request.setId(0 + "");
        requests.add(request);

        return buildRequest(requests);
    }

    public HCIRequest unsupportedRequestWithList(String deviceId, String userId, List<de.talnolor.data.ChannelFeature> details) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public HCIRequest unsupportedRequestForChannel(String userId, Channel channel) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public HCIRequest unsupportedRequestPair(String deviceId, String userId) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public HCIRequest unsupportedRequestById(String subscriptionId) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public HCIRequest unsupportedRequestByKey(String routeId) {
        throw new IllegalArgumentException("Not implemented in this HCI Version");
    }

    public HCIRequest unsupportedRequestForNames(String userId, List<String> subscriptionIds) {
        throw new IllegalArgumentException("Not implemented in this HCI Version");
    }

    /**
     * subscriptionId must be a decimal integer string; otherwise Integer.parseInt throws
     * NumberFormatException before any frame is added.
     */
    public HCIRequest deleteSubscriptionRequest(String userId, String subscriptionId) {
        // build requests
        List<HCIServiceRequestFrame> requests = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame request = new HCIServiceRequestFrame();
        HCIRequestConfig config = createRequestConfig();
        request.setCfg(config);
        request.setMeth(HCIServiceMethod.SUBSCRIPTION_DELETE);
        HCIServiceRequest_SubscrDelete subscRequest = new HCIServiceRequest_SubscrDelete();
        subscRequest.setUserId(userId);
        subscRequest.setSubscrId(Integer.parseInt(subscriptionId));
        request.setReq(subscRequest);
        request.setId(0 + "");
        requests.add(request);

        return buildRequest(requests);
    }

    /**
     * Turns a MonitoredPushEntry into one frame that either creates the subscription (entry id
     * null) or updates it (entry id set). The entry type picks which one of the journey,
     * connection or statistics subscriptions is filled, and the others are passed as null. The
     * first of userPushChannels supplies the channel address, so that list must hold at least one
     * entry.
     */
    public HCIRequest buildMonitorRequest(String deviceId, MonitoredPushEntry entry, List<Channel> userPushChannels, String language) {
        // build requests
        List<HCIServiceRequestFrame> requests = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame request = new HCIServiceRequestFrame();
        HCIRequestConfig config = createRequestConfig();
        request.setCfg(config);

        List<HCISubscrMonitorFlags> flags = null;
        // A null flag vector leaves flags null, so no monitor flags are sent.
        Vector<String> flagString = entry.getMonitorFlags();
        if (flagString != null) {
            flags = new ArrayList<HCISubscrMonitorFlags>();
            for (int i = 0; i < flagString.size(); i++) {
                // Upper-casing with Locale.ROOT keeps the conversion independent of the device
                // locale; for example, a Turkish locale would otherwise turn "i" into a dotted
                // capital and break the value lookup.
                flags.add(HCISubscrMonitorFlags.fromValue(flagString.get(i)
                        .toUpperCase(Locale.ROOT)));
            }
        }

        // Delay becomes the minimum deviation interval and lead time becomes the notification
        // start; this hysteresis object is shared by the journey and connection branches.
        HCISubscrHysteresisCon hysteresis = new HCISubscrHysteresisCon();
        hysteresis.setMinDeviationInterval(entry.getDelay());
        hysteresis.setNotificationStart(entry.getLeadTime());
        // A value of -1 skips the field, leaving notifyDepartureWithoutRT out of the request.
        if (entry.getNoRealtimeInfoMessage() != -1) {
            hysteresis.setNotifyDepartureWithoutRT(entry.getNoRealtimeInfoMessage());
        }

        HCISubscrIntvl intvlSubscr = null;
        HCISubscrJourney jnySubscr = null;
        HCISubscrCon conSubscr = null;
        HCISubscrStatistics statSubscr = null;

        if (entry.getType() == 3) {
            intvlSubscr = new HCISubscrIntvl();

            intvlSubscr.setMonitorFlags(flags);
            intvlSubscr.setHysteresis(hysteresis);
            throw new IllegalArgumentException("intervallpush not possible with this hci version");
        }
        else if (entry.getType() == 1) {
            // Type 1 builds a journey subscription identified by the journey handle data, with
            // departure location, time and compact date taken from the journey start time.
            jnySubscr = new HCISubscrJourney();

            jnySubscr.setJid(entry.getJourney().getHandle().getData());
            jnySubscr.setDLoc(stationMapper.toHciLocation(entry.getStartLocation()));
            jnySubscr.setDTime(de.talnolor.data.convert.HciConverter.formatTime(entry.getJourneyStartTime()));
            jnySubscr.setDDate(de.talnolor.data.convert.HciConverter.formatDateCompact(entry.getJourneyStartTime()));
            // Without a destination time the arrival time stays unset; otherwise it is formatted
            // with the start time as reference.
            if (entry.getJourneyDestTime() != null) {
                jnySubscr.setATime(de.talnolor.data.convert.HciConverter.formatTimeWithDayOffset(entry.getJourneyDestTime(), entry.getJourneyStartTime()));
            }
            jnySubscr.setALoc(stationMapper.toHciLocation(entry.getDestinationLocation()));
            jnySubscr.setMonitorFlags(flags);
            jnySubscr.setHysteresis(hysteresis);

            // Service days span the begin date to the end date. buildSelectedDays throws
            // IllegalArgumentException if no operating-day bitfield can be found.
            HCISubscrDays serviceDays = new HCISubscrDays();
            serviceDays.setBeginDate(de.talnolor.data.convert.HciConverter.formatDateCompact(entry.getBeginDate()));
            serviceDays.setEndDate(de.talnolor.data.convert.HciConverter.formatDateCompact(entry.getEndDate()));

            serviceDays.setSelectedDays(buildSelectedDays(entry));
            jnySubscr.setServiceDays(serviceDays);
        }
        else if (entry.getType() == 2) {
            // Type 2 builds a connection subscription keyed by the connection's rec key, with the
            // same service-day handling as the journey case.
            conSubscr = new HCISubscrCon();
            conSubscr.setCtxRecon(entry.getConnection().getRecKey());
            conSubscr.setMonitorFlags(flags);
            conSubscr.setHysteresis(hysteresis);

            HCISubscrDays serviceDays = new HCISubscrDays();
            serviceDays.setBeginDate(de.talnolor.data.convert.HciConverter.formatDateCompact(entry.getBeginDate()));
            serviceDays.setEndDate(de.talnolor.data.convert.HciConverter.formatDateCompact(entry.getEndDate()));
            serviceDays.setSelectedDays(buildSelectedDays(entry));

            conSubscr.setServiceDays(serviceDays);
        }
        else if (entry.getType() == 4) {
            // Type 4 builds a statistics subscription for a region id; it carries flags but no
            // hysteresis or service days.
            statSubscr = new HCISubscrStatistics();
            statSubscr.setRegExtId(entry.getRegionId());
            statSubscr.setMonitorFlags(flags);
        }
        else {
            // Types other than 1 to 4 are rejected.
            throw new IllegalArgumentException("Push Type not Supported");
        }

        List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();

        // Only the first user push channel is used, and its address becomes the channel address.
        HCISubscrChannel channel = buildChannel(userPushChannels.get(0).getAddress(), false);

        channel.setType(HCISubscrChannelType.ANDROID);
        // When the entry asks for no sound, a NO_SOUND option is appended to the channel's option
        // list.
        if (entry.isNoSound()) {
            HCISubscrChannelOption option = new HCISubscrChannelOption();
            option.setType(HCISubscrChannelOptionType.NO_SOUND);
            option.setValue(entry.isNoSound() ? "1" : "0");
            channel.getOptions().add(option);
        }

        channel.setAddress(userPushChannels.get(0).getAddress());
        channels.add(channel);

        // A null id selects SUBSCRIPTION_CREATE. A set id selects SUBSCRIPTION_UPDATE and is
        // parsed with Integer.parseInt, which throws NumberFormatException for non-numeric ids.
        // Both payloads carry the same subscriptions, channels and language.
        if (entry.getId() == null) {
            request.setMeth(HCIServiceMethod.SUBSCRIPTION_CREATE);
            HCIServiceRequest_SubscrCreate subscrRequest = new HCIServiceRequest_SubscrCreate();

            // The deviceId parameter is sent as the user id, here and in the update branch.
            subscrRequest.setUserId(deviceId);
            subscrRequest.setIntvlSubscr(intvlSubscr);

            subscrRequest.setJnySubscr(jnySubscr);

            subscrRequest.setConSubscr(conSubscr);

            subscrRequest.setStatSubscr(statSubscr);

            subscrRequest.setChannels(channels);
            subscrRequest.setLanguage(language);
            request.setReq(subscrRequest);
        }
        else {
            request.setMeth(HCIServiceMethod.SUBSCRIPTION_UPDATE);
            HCIServiceRequest_SubscrUpdate subscrRequest = new HCIServiceRequest_SubscrUpdate();

            subscrRequest.setSubscrId(Integer.parseInt(entry.getId()));
            subscrRequest.setUserId(deviceId);
            subscrRequest.setIntvlSubscr(intvlSubscr);

            subscrRequest.setJnySubscr(jnySubscr);

            subscrRequest.setConSubscr(conSubscr);

            subscrRequest.setStatSubscr(statSubscr);

            subscrRequest.setChannels(channels);
            subscrRequest.setLanguage(language);
            request.setReq(subscrRequest);
        }
        // The frame id is "0" in both branches, as in the other single-frame builders.
        request.setId(0 + "");
        requests.add(request);

        return buildRequest(requests);
    }

    /**
     * Returns a string of '0' and '1' with the same length as the operating-day bitfield. That
     * bitfield comes from the entry's connection, or else from the first operating period of its
     * journey. The connection takes precedence when both are present, and without either bitfield
     * the method throws IllegalArgumentException.
     */
    private String buildSelectedDays(MonitoredPushEntry entry) {
        String stringDays = "";
        String numos = null;
        if (entry.getConnection() != null) {
            numos = entry.getConnection().getOpDays().getBits();
        }
        else if (entry.getJourney() != null) {
            Attributes<OperatingPeriod> attrs = entry.getJourney().getAllStops().getOperatingPeriods();
            if (attrs.size() != 0) {
                numos = attrs.get(0).getBits();
            }
        }
        if (numos == null) {
            throw new IllegalArgumentException("Bitfield not available");
        }

        boolean[] selectedDays = entry.getSelectedWeekdays();

        // Any true value in selectedWeekdays switches to weekday filtering; an all-false or empty
        // array falls back to marking a single day.
        boolean hasSelection = false;

        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i]) {
                hasSelection = true;
            }
        }

        if (hasSelection) {
            // keep only the days of the bitfield that fall on a selected weekday
            for (int i = 0; i < numos.length(); i++) {
                // Weekday index (Monday 0) of bitfield position i, wrapped into 0..6. Example: a
                // begin on a Saturday gives 5, and at i = 3, 3 + 5 = 8 becomes 1. selectedDays must
                // therefore cover indices 0 to 6.
                int day = (i % 7) + entry.getBeginDate().getDayIndex();
                if (day >= 7) {
                    day -= 7;
                }
                // A position stays '1' only if the bitfield operates on that day and its weekday
                // is selected.
                if (numos.charAt(i) == '1' && selectedDays[day]) {
                    stringDays += "1";
                }
                else {
                    stringDays += "0";
                }
            }
        }
        else {
            // without a weekday selection only the day of the connection or journey is marked
            int weekday = 0;
            if (entry.getConnection() != null) {
                weekday = entry.getConnection().getDepartureDate().getDayNumber();
            }
            else if (entry.getJourney() != null) {
                weekday = entry.getJourney().getAllStops().getDate().getDayNumber();
            }
            else {
                throw new IllegalArgumentException("date not available");
            }
            // Marks position i when the begin date's day number plus i equals the weekday number,
            // so at most one position is '1'. Example: begin day number 3 and weekday 5 put the
            // single '1' at position 2. If the weekday number is below the begin day number, the
            // result is all zeros.
            for (int i = 0; i < numos.length(); i++) {
                if (weekday == (entry.getBeginDate().getDayNumber() + i)) {
                    stringDays += "1";
                }
                else {
                    stringDays += "0";
                }
            }
        }
        return stringDays;
    }

    /**
     * Puts one SUBSCRIPTION_SEARCH frame with id "0" first, followed by one SUBSCRIPTION_DETAILS
     * frame per subscription id in vector order, numbered from 1. Example: ids "12" and "40" give
     * frame 0 (search), frame 1 (details of 12) and frame 2 (details of 40). An empty vector
     * yields the search frame alone, and each id must parse as an integer.
     */
    public HCIRequest createSearchRequest(String deviceId, String language, Vector<String> subscriptionIds) {
        // build requests
        List<HCIServiceRequestFrame> requests = new LinkedList<HCIServiceRequestFrame>();

        HCIServiceRequestFrame request = new HCIServiceRequestFrame();
        HCIRequestConfig config = createRequestConfig();
        request.setCfg(config);
        request.setMeth(HCIServiceMethod.SUBSCRIPTION_SEARCH);
        HCIServiceRequest_SubscrSearch searchRequest = new HCIServiceRequest_SubscrSearch();
        searchRequest.setUserId(deviceId);
        request.setReq(searchRequest);
        request.setId(0 + "");
        requests.add(request);

        int id = 1;
        for (String subscriptionId : subscriptionIds) {

            HCIServiceRequestFrame requestDetail = new HCIServiceRequestFrame();
            HCIRequestConfig configDetail = createRequestConfig();
            requestDetail.setCfg(configDetail);
            requestDetail.setMeth(HCIServiceMethod.SUBSCRIPTION_DETAILS);
            HCIServiceRequest_SubscrDetails detailsRequest = new HCIServiceRequest_SubscrDetails();
            detailsRequest.setUserId(deviceId);
            detailsRequest.setSubscrId(Integer.parseInt(subscriptionId));
            requestDetail.setReq(detailsRequest);
            requestDetail.setId(id + "");
            requests.add(requestDetail);
            id++;
        }

        return buildRequest(requests);
    }

}
