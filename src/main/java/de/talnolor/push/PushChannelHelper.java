/*
 * Routes push-notification operations to one of two backends, chosen by AppConfig. With HCI push
 * on, a SubscriptionRequestBuilder builds the request, HciClient sends it and the builder's
 * subscription mapper decodes the answer; with it off, PushApi calls are used. Many public methods
 * first check a feature switch and throw DataException -4 when push is not configured, or -3 when
 * registration or a push token is missing. The channel methods run only with HCI push, and below
 * HCI version 1.18 createChannel, updateChannel and listChannels work without contacting the
 * server. getChannelTypes and replaceCustomerEntry bring a channel's features and customer-type
 * attribute in line with the current configuration.
 */
package de.talnolor.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.common.R;
import de.talnolor.data.AttributeType;
import de.talnolor.data.Channel;
import de.talnolor.data.ChannelAttribute;
import de.talnolor.data.ChannelFeature;
import de.talnolor.data.ChannelType;
import de.talnolor.data.LineFeed;
import de.talnolor.data.LocalChannel;
import de.talnolor.data.MonitoredPushEntry;
import de.talnolor.data.PushMessages;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.data.push.JsonPushEntry;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.requests.SubscriptionRequestBuilder;
import de.talnolor.notification.push.ChannelProvider;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.wearsession.push.PushApi;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;
import de.talnolor.utils.userdata.UserDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;

public class PushChannelHelper {
  /**
   * Registers a subscription and returns the server's subscription id. With HCI push, the
   * subscription goes out as a MonitoredPushEntry together with its channels. Otherwise a push
   * token is required, and the subscription type picks the PushApi call: type 3 is saved as a trip
   * bundle, type 2 as a plain subscription, and any other type throws IllegalArgumentException.
   */
  public static String register(Context context, TalnolorConnection talnolorConnection, PushSubscription pushSubscription) throws ErrorInfo, DataException, JSONException {
    // Checked with Integer.MAX_VALUE, not with one of the single values 1 to 16 that
    // getChannelTypes tests.
    if (!AppConfig.getInstance().isPushFeatureEnabled(Integer.MAX_VALUE)) {
      // -4 signals that push is not set up; the -3 below signals a missing registration. Both
      // messages come from string resources.
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (!RideTextProvider.getInstance().isRegistered(context)) {
      throw new DataException(-3, context.getString(R.string.haf_error_push_reg_title));
    } else {
      // The user id is read before branching because both backends send it.
      String userId = RideTextProvider.getInstance().getUserId(context);
      if (AppConfig.getInstance().isHciPushEnabled()) {
        // Looks up the Channel objects for the ids stored on the subscription, so the monitor
        // request names where pushes are delivered.
        List<Channel> channels = ChannelProvider.getChannels(context, pushSubscription.getChannelIds());
        SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
        // The cast requires a MonitoredPushEntry on this path and throws ClassCastException for
        // any other subscription class; the configured language key is sent along.
        HCIRequest request = builder.buildMonitorRequest(userId, (MonitoredPushEntry) pushSubscription, channels, context.getString(R.string.haf_config_language_key2));
        // Sent on the caller's connection with no listener, so failures leave this method as
        // exceptions.
        return builder.getSubscrMapper().parseSubscriptionId(new HciClient(context).execute(talnolorConnection, request, null));
      }
      // The HCI branch above never reads the push token; only the PushApi path requires it.
      String pushToken = RideTextProvider.getInstance().getPushToken(context);
      if (TextUtils.isEmpty(pushToken)) {
        throw new DataException(-3, context.getString(R.string.haf_error_push_reg_title));
      } else if (pushSubscription.getType() == 3) {
        return PushApi.saveTripBundle(context, talnolorConnection, userId, pushToken, (JsonPushEntry) pushSubscription);
      } else {
        if (pushSubscription.getType() != 2) {
          throw new IllegalArgumentException("Push Type not supported");
        }
        return PushApi.saveSubscription(context, talnolorConnection, userId, pushToken, (JsonPushEntry) pushSubscription);
      }
    }
  }

  /**
   * Removes a subscription. With HCI push it sends deleteSubscriptionRequest, ignores pushType and
   * returns the status text parsed from the answer. Otherwise PushApi uses deleteTripBundle for
   * type 3 and deleteSubscription for type 2, and any other type throws.
   */
  public static String updateRegistration(Context context, TalnolorConnection talnolorConnection, String userId, String subscriptionId, int pushType) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isPushFeatureEnabled(Integer.MAX_VALUE)) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (AppConfig.getInstance().isHciPushEnabled()) {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.deleteSubscriptionRequest(userId, subscriptionId);
      return builder.getSubscrMapper().parseStatus(new HciClient(context).execute(talnolorConnection, request, null));
    } else if (pushType == 3) {
      return PushApi.deleteTripBundle(context, talnolorConnection, userId, subscriptionId);
    } else {
      if (pushType == 2) {
        return PushApi.deleteSubscription(context, talnolorConnection, userId, subscriptionId);
      }
      throw new IllegalArgumentException("Push Type not supported with CMI");
    }
  }

  /**
   * Fetches subscription details as PushMessages. On the PushApi path, pushType -1 ignores
   * subscriptionIds and loads everything using an empty id. Types 2 and 3 send only the first id,
   * and any other type throws IllegalArgumentException.
   */
  public static PushMessages getSubscription(Context context, TalnolorConnection talnolorConnection, String userId, Vector<String> subscriptionIds, int pushType) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isPushFeatureEnabled(Integer.MAX_VALUE)) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (AppConfig.getInstance().isHciPushEnabled()) {
      // The channel is looked up by userId; without a stored channel the request is not sent. The
      // device's own channel is loaded first, so a refresh after a restart finds it.
      ChannelProvider.getChannels(context);
      Channel channel = ChannelProvider.findChannel(userId);
      if (channel == null) {
        // Uses the same -4 code as an unconfigured push feature, so callers see a missing channel
        // as push not set up.
        throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
      }
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.createSearchRequest(userId, channel.getId(), subscriptionIds);
      return builder.getSubscrMapper().parseSubscriptionDetails(new HciClient(context).execute(talnolorConnection, request, null));
    } else if (pushType == -1) {
      PushMessages pushes = PushApi.getSubscription(context, talnolorConnection, userId, "");
      if (AppConfig.getInstance().isCombinedPushListEnabled()) {
        // Trip bundles are merged into the subscription list only when the combined-list option is
        // on; otherwise the -1 result holds subscriptions alone.
        pushes.merge(PushApi.getTripBundle(context, talnolorConnection, userId, ""));
      }
      return pushes;
    } else if (pushType == 2) {
      // Only the first id is sent; an empty vector makes get(0) throw
      // ArrayIndexOutOfBoundsException.
      return PushApi.getSubscription(context, talnolorConnection, userId, subscriptionIds.get(0));
    } else {
      if (pushType != 3) {
        throw new IllegalArgumentException("Type not supported");
      }
      return PushApi.getTripBundle(context, talnolorConnection, userId, subscriptionIds.get(0));
    }
  }

  /**
   * Works only when HCI push is off: it saves the hashtable's entries through PushApi.saveChannel
   * and returns its boolean. With HCI push on, it throws.
   */
  public static boolean sendCmiPush(Context context, TalnolorConnection talnolorConnection, String userId, String subscriptionId, Hashtable<String, String> hashtable) throws Exception {
    if (!AppConfig.getInstance().isHciPushEnabled()) {
      return PushApi.saveChannel(context, talnolorConnection, userId, subscriptionId, hashtable);
    }
    throw new Exception("Only supported with CMI push");
  }

  /**
   * These channel calls run on the connection from PushRegistry.createConnection and pass no listener.
   */
  public static String getPushId(Context context, String userId) throws Exception {
    // Returns the user id parsed from the answer to createUserRequest.
    if (AppConfig.getInstance().isHciPushEnabled()) {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.createUserRequest(userId);
      return builder.getSubscrMapper().parseUserId(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
    }
    throw new Exception("Only supported with HCI push");
  }

  public static boolean checkSubscription(Context context, String userId, String pushToken) throws Exception {
    if (AppConfig.getInstance().isHciPushEnabled()) {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.updateUserRequest(userId, pushToken);
      // True only when the id in the answer equals the userId that was sent, so any other returned
      // id reports false.
      return builder.getSubscrMapper().parseUserId(new HciClient(context).execute(PushRegistry.createConnection(context), request, null)).equals(userId);
    }
    throw new Exception("Only supported with HCI push");
  }

  @NonNull
  public static Channel createChannel(Context context, String userId, String pushToken) throws Exception {
    if (!AppConfig.getInstance().isHciPushEnabled()) {
      throw new Exception("Push channels only supported with HCI push");
    }
    List<ChannelAttribute> attributes = new ArrayList<>();
    ChannelAttribute customerType = AppConfig.getInstance().getCustomerTypeAttribute();
    if (customerType != null) {
      attributes.add(customerType);
    }
    // Same version gate as in updateChannel and listChannels.
    if (HciConverter.getHciVersion() < 1.18d) {
      return new LocalChannel(UserDataHelper.getDeviceId(context, false), "Android", pushToken, true, ChannelType.ANDROID, getChannelTypes(), "", attributes);
    }
    try {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.unsupportedRequestWithList(userId, pushToken, getChannelTypes());
      return builder.getSubscrMapper().parseChannel(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
    } catch (Exception e) {
      throw new Exception("Push channel creation failed", e);
    }
  }

  @NonNull
  private static List<ChannelFeature> getChannelTypes() {
    List<ChannelFeature> features = new ArrayList<>();
    AppConfig config = AppConfig.getInstance();
    if (config.isPushFeatureEnabled(1)) {
      features.add(ChannelFeature.DETAILS_CONNECTION);
    }
    if (config.isPushFeatureEnabled(2)) {
      features.add(ChannelFeature.DETAILS_INTERVAL);
    }
    if (config.isPushFeatureEnabled(4)) {
      features.add(ChannelFeature.DETAILS_JOURNEY);
    }
    if (config.isPushFeatureEnabled(8)) {
      features.add(ChannelFeature.STATISTICS_REGION);
    }
    if (config.isPushFeatureEnabled(16)) {
      features.add(ChannelFeature.FEED_RSS);
    }
    return features;
  }

  @NonNull
  public static Channel updateChannel(Context context, String userId, Channel channel) throws Exception {
    if (AppConfig.getInstance().isHciPushEnabled()) {
      channel.setFeatures(getChannelTypes());
      replaceCustomerEntry(channel);
      if (HciConverter.getHciVersion() < 1.18d) {
        return channel;
      }
      try {
        SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
        HCIRequest request = builder.unsupportedRequestForChannel(userId, channel);
        return builder.getSubscrMapper().parseChannel(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
      } catch (Exception e) {
        throw new Exception("Push channel update failed", e);
      }
    }
    throw new Exception("Push channels only supported with HCI push");
  }

  /**
   * Removes the first CUSTOMER_TYPE attribute and appends the configured one, if any. A channel
   * that held at most one such attribute ends up with only the current value, and with nothing
   * configured the old one is dropped. The list from getAttributes is changed and then set back on
   * the channel.
   */
  private static void replaceCustomerEntry(Channel channel) {
    List<ChannelAttribute> attributes = channel.getAttributes();
    Iterator<ChannelAttribute> it = attributes.iterator();
    ChannelAttribute next = null;
    while (it.hasNext()) {
      ChannelAttribute attribute = it.next();
      if (attribute.type == AttributeType.CUSTOMER_TYPE) {
        next = attribute;
        // Stops at the first match; removal happens after the loop so the list is not changed
        // while the iterator walks it.
        break;
      }
    }
    if (next != null) {
      attributes.remove(next);
    }
    next = AppConfig.getInstance().getCustomerTypeAttribute();
    if (next != null) {
      attributes.add(next);
    }
    channel.setAttributes(attributes);
  }

  /**
   * Deletes a channel on the server by user and channel id and returns the parsed result. Unlike
   * createChannel and listChannels, it has no local path below HCI 1.18.
   */
  public static boolean deleteChannel(Context context, String userId, String channelId) throws Exception {
    if (AppConfig.getInstance().isHciPushEnabled()) {
      try {
        SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
        HCIRequest request = builder.unsupportedRequestPair(userId, channelId);
        return builder.getSubscrMapper().parseDeleteResult(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
      } catch (Exception e) {
        throw new Exception("Push channel deletion failed", e);
      }
    }
    throw new Exception("Push channels only supported with HCI push");
  }

  @NonNull
  public static List<Channel> listChannels(Context context, String userId) throws Exception {
    if (!AppConfig.getInstance().isHciPushEnabled()) {
      throw new Exception("Push channels only supported with HCI push");
    } else if (HciConverter.getHciVersion() < 1.18d) {
      // Below 1.18 the channels kept on the device are returned instead of a server list.
      return ChannelProvider.getChannels(context);
    } else {
      try {
        SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
        HCIRequest request = builder.unsupportedRequestById(userId);
        return builder.getSubscrMapper().parseChannels(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
      } catch (Exception e) {
        throw new Exception("Push channel list request failed", e);
      }
    }
  }

  @NonNull
  public static List<String> listSubscriptionIds(Context context, String userId) throws Exception {
    if (AppConfig.getInstance().isHciPushEnabled()) {
      try {
        SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
        HCIRequest request = builder.unsupportedRequestByKey(userId);
        return builder.getSubscrMapper().parseSubscriptionIds(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
      } catch (Exception e) {
        throw new Exception("Push subscription ID list request failed", e);
      }
    }
    throw new Exception("Only supported with HCI push");
  }

  @NonNull
  public static List<PushSubscription> listSubscriptions(Context context, String userId, List<String> list) throws Exception {
    if (!AppConfig.getInstance().isHciPushEnabled()) {
      throw new Exception("Only supported with HCI push");
    } else if (list == null || list.size() == 0) {
      return Collections.emptyList();
    } else {
      try {
        SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
        HCIRequest request = builder.unsupportedRequestForNames(userId, list);
        return builder.getSubscrMapper().parseSubscriptions(new HciClient(context).execute(PushRegistry.createConnection(context), request, null));
      } catch (Exception e) {
        throw new Exception("Push subscription ID list request failed", e);
      }
    }
  }

  /**
   * Subscribes to a feed identified by key and returns the subscription id from HCI or from
   * PushApi.saveFeed. It is gated on feature value 16, the value getChannelTypes maps to FEED_RSS.
   */
  public static String registerWithKey(Context context, TalnolorConnection talnolorConnection, String userId, String pushToken, String key) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isPushFeatureEnabled(16)) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (TextUtils.isEmpty(pushToken)) {
      throw new DataException(-3, context.getResources().getString(R.string.haf_error_push_reg_title));
    } else if (AppConfig.getInstance().isHciPushEnabled()) {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.createSubscriptionRequest(userId, pushToken, key);
      return builder.getSubscrMapper().parseSubscriptionId(new HciClient(context).execute(talnolorConnection, request, null));
    } else {
      return PushApi.saveFeed(context, talnolorConnection, userId, pushToken, key);
    }
  }

  /**
   * Line pushes go only through PushApi: with HCI push on, the call throws
   * IllegalArgumentException once the enable and token checks have passed.
   */
  public static String registerLinePush(Context context, TalnolorConnection talnolorConnection, String userId, String pushToken, String line, String direction, String station) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isLinePushEnabled()) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (TextUtils.isEmpty(pushToken)) {
      throw new DataException(-3, context.getResources().getString(R.string.haf_error_push_reg_title));
    } else if (!AppConfig.getInstance().isHciPushEnabled()) {
      return PushApi.saveLineFeed(context, talnolorConnection, userId, pushToken, line, direction, station);
    } else {
      throw new IllegalArgumentException("Line push not possible with this hci version");
    }
  }

  /**
   * Shares the value-16 gate with registerWithKey. The HCI branch sends the same
   * deleteSubscriptionRequest as updateRegistration; the PushApi branch calls deleteFeed. Either
   * way the resulting status text is returned.
   */
  public static String queryPushStatus(Context context, TalnolorConnection talnolorConnection, String userId, String subscriptionId) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isPushFeatureEnabled(16)) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (AppConfig.getInstance().isHciPushEnabled()) {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.deleteSubscriptionRequest(userId, subscriptionId);
      return builder.getSubscrMapper().parseStatus(new HciClient(context).execute(talnolorConnection, request, null));
    } else {
      return PushApi.deleteFeed(context, talnolorConnection, userId, subscriptionId);
    }
  }

  /**
   * Line-push counterpart of queryPushStatus: it is gated on isLinePushEnabled, and without HCI
   * push it calls deleteLineFeed.
   */
  public static String queryPushState(Context context, TalnolorConnection talnolorConnection, String userId, String subscriptionId) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isLinePushEnabled()) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (AppConfig.getInstance().isHciPushEnabled()) {
      SubscriptionRequestBuilder builder = HciClientProvider.getSubscriptionRequestBuilder(context);
      HCIRequest request = builder.deleteSubscriptionRequest(userId, subscriptionId);
      return builder.getSubscrMapper().parseStatus(new HciClient(context).execute(talnolorConnection, request, null));
    } else {
      return PushApi.deleteLineFeed(context, talnolorConnection, userId, subscriptionId);
    }
  }

  /**
   * The enabled and silent flags are sent through PushApi only; with HCI push on, nothing happens
   * after the configuration check.
   */
  public static void sendPushSettings(Context context, TalnolorConnection talnolorConnection, String userId, String pushToken, boolean enabled, boolean silent) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isPushFeatureEnabled(Integer.MAX_VALUE)) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (!AppConfig.getInstance().isHciPushEnabled()) {
      PushApi.changeStatus(talnolorConnection, userId, pushToken, enabled, silent);
    }
  }

  /**
   * Returns null with HCI push on, so callers must handle a null LineFeed; otherwise the line feed
   * comes from PushApi.
   */
  public static LineFeed getPushInfo(Context context, TalnolorConnection talnolorConnection, String userId, String subscriptionId) throws ErrorInfo, DataException, JSONException {
    if (!AppConfig.getInstance().isLinePushEnabled()) {
      throw new DataException(-4, context.getResources().getString(R.string.haf_error_push_not_set_up));
    } else if (AppConfig.getInstance().isHciPushEnabled()) {
      return null;
    } else {
      return PushApi.getLineFeed(talnolorConnection, userId, subscriptionId);
    }
  }
}
