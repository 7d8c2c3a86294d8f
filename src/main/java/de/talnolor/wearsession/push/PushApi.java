package de.talnolor.wearsession.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.common.R;
import de.talnolor.data.LineFeed;
import de.talnolor.data.push.JsonLineFeed;
import de.talnolor.data.push.JsonPushEntry;
import de.talnolor.data.PushMessages;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StringUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Static client for the push backend. Each call sends its JSON body as the raw query string after
 * "?". The reply's resultCode is mapped to a return value or a DataException.
 */
public class PushApi {

	/**
	 * creates the TalnolorRequestParams from regular push-host
	 * 
	 * @param extension
	 *            last part of path to be appended
	 * @return TalnolorRequestParams
	 */
	private static TalnolorRequestParams buildServiceUrl(String extension)
			throws DataException {
		// A host without "/" fails with code -5 before any request is made.
		String push_host = AppConfig.getInstance().getPushHost();
		if (!push_host.contains("/"))
			throw new DataException(-5,
					null);
		// Splits at the first "/", which the check above guarantees exists. "host/push" gives
		// server "host" and path "push/subscriptions/save". "host/" gives path
		// "/subscriptions/save".
		String server = push_host.substring(0, push_host.indexOf("/"));
		String path = push_host.substring(push_host.indexOf("/") + 1);
		if (!path.endsWith("/"))
			path = path + "/";
		path = path + extension;
		return new TalnolorRequestParams(server, path);
	}

	/**
	 * Saves a subscription with a given Jsonobject.
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param registrationId
	 *            used for gcm sendings
	 * @param json
	 *            objekt containing the subscription, e.g. saving a train into
	 *            notifications.
	 * @return returns subscriptionId
	 * @throws ErrorInfo
	 * @throws DataException
	 * @throws JSONException
	 */
	@NonNull
	public static String saveSubscription(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String registrationId, @NonNull JsonPushEntry json)
			throws ErrorInfo, DataException, JSONException {

		// The entry must parse to an object holding
		// subscription.notification.channels.PUSH_ANDROID. A missing key throws JSONException, and
		// a value that is not an object throws ClassCastException.
		JSONTokener lJsonTokener = new JSONTokener(json.getJson());
		JSONObject localJsonObject = (JSONObject) lJsonTokener.nextValue();

		JSONObject subscription = (JSONObject) localJsonObject
				.get("subscription");
		subscription.put("userId", userId);

		JSONObject notification = (JSONObject) subscription
				.get("notification");

		notification.put("language",
				context.getString(R.string.haf_config_language_key2));
		JSONObject channels = (JSONObject) notification
				.get("channels");
		JSONObject channelAndroid = (JSONObject) channels
				.get("PUSH_ANDROID");
		channelAndroid.put("registrationId", registrationId);
		channelAndroid.put("packageName", context.getPackageName());
		// The caller's entry is rewritten before the request. It therefore keeps the added userId,
		// language and channel data even if sending fails.
		json.setJson(localJsonObject.toString());
		TalnolorRequestParams reqParams = buildServiceUrl("subscriptions/save");

		JSONObject response = fetchJson(talnolorConnection,
				reqParams.getUrl() + "?" + json.getJson());
		// Feeds, line feeds and trip bundles are parsed the same way and also return
		// subscriptionId.
		return parseSubscriptionResult(context, response);
	}

	private static String parseSubscriptionResult(@NonNull Context context,
			JSONObject response) throws DataException, JSONException {
		// resultCode is matched ignoring case. A missing resultCode throws JSONException.
		String resultCode = response.getString("resultCode").toUpperCase();
		switch (resultCode) {
		case "ERROR":
			String error = response.getString("externalError");
			// An absent text gives null, so throwServerError falls back to a local message.
			String errorText = response.optString("externalErrorText", null);
			// throwServerError always throws, so ERROR never falls through to OK.
			throwServerError(context, error, errorText);

		case "OK":
			return response.getString("subscriptionId");
		}
		// Any resultCode other than OK or ERROR is reported as a parse error, code -2.
		throw new DataException(-2,
				context.getString(R.string.haf_error_push_parse));
	}

	private static JSONObject fetchJson(TalnolorConnection talnolorConnection,
			String url) throws ErrorInfo, JSONException {
		byte[] data;
		try {
			// An HTTP error that still carries a body is parsed like a normal reply, so server
			// error codes reach the parse methods. Without a body the ErrorInfo is rethrown.
			data = talnolorConnection.requestBytes(url, new Hashtable<String, String>());
		} catch (ErrorInfo e) {
			byte[] ex = e.getResponseData();
			if (ex == null)
				throw e;
			data = ex;
		}
		// A body that is not a JSON object throws JSONException.
		return new JSONObject(StringUtils.bytesToString(data));
	}

	private static void throwServerError(@NonNull Context context,
			@NonNull String error, @Nullable String errorText)
			throws DataException {
		// Every server error becomes DataException -6. The server's own text wins over the local
		// message when present.
		switch (error.toUpperCase()) {
		case "TOO_MANY_SUBSCRIPTIONS":
			throw new DataException(
					-6,
					(errorText == null) ? context
							.getString(R.string.haf_error_push_server_too_many)
							: errorText);
		case "NO_SUCH_SUBSCRIPTION":
			throw new DataException(
					-6,
					(errorText == null) ? context
							.getString(R.string.haf_error_push_server_no_such_subscription)
							: errorText);
		default:
			throw new DataException(-6,
					(errorText == null) ? context
							.getString(R.string.haf_error_push_server)
							: errorText);
		}
	}

	/**
	 * Deletes the desired Subscription.
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param subscriptionId
	 *            desired Subscription, to be deleted
	 * @return returns subscriptionId or exception if not successful.
	 * @throws ErrorInfo
	 *             network-error
	 * @throws DataException
	 *             Errors during synchronizing with Server
	 * @throws JSONException
	 *             Parsing-error
	 */
	@NonNull
	public static String deleteSubscription(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String subscriptionId) throws ErrorInfo, DataException,
			JSONException {

		JSONObject jsonobj = new JSONObject();
		jsonobj.put("subscriptionId", "" + subscriptionId);
		jsonobj.put("userId", userId);

		TalnolorRequestParams reqParams = buildServiceUrl("subscriptions/delete");

		JSONObject response = fetchJson(talnolorConnection, reqParams.getUrl() + "?"
				+ jsonobj.toString());

		return parseDeleteResult(context, response);
	}

	private static String parseDeleteResult(@NonNull Context context,
			JSONObject response) throws DataException, JSONException {
		String resultCode = response.getString("resultCode").toUpperCase();
		switch (resultCode) {
		case "ERROR":
			String externalError = response.getString("externalError")
					.toUpperCase();
			// Deleting an id the server no longer knows counts as success. The reply must still
			// carry subscriptionId, or JSONException is thrown.
			if ("NO_SUCH_SUBSCRIPTION".equals(externalError)) {
				return response.getString("subscriptionId");
			}
			// The server's original spelling is passed on; throwServerError compares ignoring case
			// anyway.
			externalError = response.getString("externalError");
			String errorText = response.optString("externalErrorText", null);
			throwServerError(context, externalError, errorText);
		case "OK":
			return response.getString("subscriptionId");
		}
		throw new DataException(-2,
				context.getString(R.string.haf_error_push_parse));

	}

	/**
	 * Gets the desired subscription.
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param subscriptionId
	 *            desired Subscription. If empty string, no subscriptionId is
	 *            sent
	 * @return returns The desired subscription
	 * @throws ErrorInfo
	 *             network-error
	 * @throws DataException
	 *             Errors during synchronizing with Server
	 * @throws JSONException
	 *             Parsing-error
	 */
	@NonNull
	public static PushMessages getSubscription(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String subscriptionId) throws ErrorInfo, DataException,
			JSONException {

		JSONObject jsonobj = new JSONObject();
		// An empty id leaves subscriptionId out of the request.
		if (!(subscriptionId.length() == 0))
			jsonobj.put("subscriptionId", subscriptionId);
		jsonobj.put("userId", userId);

		TalnolorRequestParams reqParams = buildServiceUrl("subscriptions/show");
		JSONObject response = fetchJson(talnolorConnection, reqParams.getUrl() + "?"
				+ jsonobj.toString());

		return parseGetResult(response, context);
	}

	private static PushMessages parseGetResult(JSONObject response,
			Context context) throws DataException, JSONException {
		String resultCode = response.getString("resultCode").toUpperCase();
		switch (resultCode) {
		case "ERROR":
			String error = response.getString("externalError");
			String errorText = response.optString("externalErrorText", null);
			throwServerError(context, error, errorText);
		case "OK":
			// Plain subscriptions pass 2 to PushMessages. Trip bundles pass 3; otherwise both
			// parsers match.
			return new PushMessages(context, response,
					2);
		}
		throw new DataException(-2,
				context.getString(R.string.haf_error_push_parse));

	}

	/**
	 * Saves the desired trip Bundle(cBundle)
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param registrationId
	 *            used for gcm sendings
	 * @param json
	 *            JSON-object containing the data to be saved.
	 * @return returns subscriptionId
	 * @throws ErrorInfo
	 *             network-error
	 * @throws DataException
	 *             Errors during synchronizing with Server
	 * @throws JSONException
	 *             Parsing-error
	 */
	@NonNull
	public static String saveTripBundle(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String registrationId, @NonNull JsonPushEntry json)
			throws ErrorInfo, DataException, JSONException {
		JSONTokener lJsonTokener = new JSONTokener(json.getJson());
		JSONObject localJsonObject = (JSONObject) lJsonTokener.nextValue();

		JSONObject subscription = (JSONObject) localJsonObject
				.get("subscription");
		subscription.put("userId", userId);

		JSONObject notification = (JSONObject) subscription
				.get("notification");

		notification.put("language",
				context.getString(R.string.haf_config_language_key2));
		JSONObject channel = ((JSONObject) notification
				.get("channels"));
		JSONObject channelAndroid = (JSONObject) channel
				.get("PUSH_ANDROID");
		channelAndroid.put("registrationId", registrationId);
		channelAndroid.put("packageName", context.getPackageName());

		// The trip search is built and serialized through the HCI client, so the bundle stores the
		// same request JSON that client produces.
		HCIRequest hciRequest = HciClientProvider.getInstance(context).createRequest(
				json.getRequest());
		String tmp = new HciClient(context).toJson(hciRequest);

		// extract req-message
		JSONTokener mTokener = new JSONTokener(tmp);
		JSONObject jObject = (JSONObject) mTokener.nextValue();
		JSONArray lAllRequests = jObject.getJSONArray("svcReqL");
		JSONObject lReq = null;

		// Only the first svcReqL entry whose meth is "TripSearch" is used. Without one,
		// DataException -2 is thrown and nothing is sent.
		for (int i = 0; i < lAllRequests.length(); i++) {
			JSONObject tmpReq = lAllRequests.getJSONObject(i);
			if ("TripSearch".equals(tmpReq.optString("meth"))) {
				lReq = tmpReq.getJSONObject("req");
				break;
			}
		}
		if (lReq == null)
			throw new DataException(-2, null);

		// The template must already contain a connection object; tripSearch and tripSearchHCI are
		// added to it.
		JSONObject lHciServiceInfo = subscription.getJSONObject("connection");
		lHciServiceInfo.put("tripSearch", lReq);

		JSONObject lHciConnection = new JSONObject();
		lHciConnection.put("ver", jObject.getString("ver"));
		// ext is copied only when the serialized request has one.
		if (jObject.optString("ext", null) != null)
			lHciConnection.put("ext", jObject.getString("ext"));

		lHciServiceInfo.put("tripSearchHCI", lHciConnection);

		lHciServiceInfo.put("tripSearch", lReq);

		// As in saveSubscription, the caller's entry is updated before sending.
		json.setJson(localJsonObject.toString());

		TalnolorRequestParams reqParams = buildServiceUrl("cbundles/save");

		JSONObject response = fetchJson(talnolorConnection,reqParams.getUrl() + "?"
				+ json.getJson());
		return parseSubscriptionResult(context, response);
	}

	/**
	 * Deletes the desired trip Bundle
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param subscriptionId
	 *            id to be deleted
	 * @return returns subscriptionId or exception if not successful.
	 * @throws ErrorInfo
	 *             network-error
	 * @throws DataException
	 *             Errors during synchronizing with Server
	 * @throws JSONException
	 *             Parsing-error
	 */
	@NonNull
	public static String deleteTripBundle(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String subscriptionId) throws ErrorInfo, DataException,
			JSONException {
		JSONObject jsonobj = new JSONObject();
		jsonobj.put("subscriptionId", "" + subscriptionId);
		jsonobj.put("userId", userId);

		TalnolorRequestParams reqParams = buildServiceUrl("cbundles/delete");
		JSONObject response = fetchJson(talnolorConnection,reqParams.getUrl() + "?"
				+ jsonobj.toString());
		return parseDeleteResult(context, response);

	}

	/**
	 * Gets the desired tripBundle(cBundle).
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param subscriptionId
	 *            desired Subscription. If empty string, no subscriptionId is
	 *            sent
	 * @return returns The desired subscription
	 * @throws ErrorInfo
	 *             network-error
	 * @throws DataException
	 *             Errors during synchronizing with Server
	 * @throws JSONException
	 *             Parsing-error
	 */
	@NonNull
	public static PushMessages getTripBundle(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String subscriptionId) throws ErrorInfo, DataException,
			JSONException {

		JSONObject jsonobj = new JSONObject();
		if (!(subscriptionId.length() == 0))
			jsonobj.put("subscriptionId", subscriptionId);
		jsonobj.put("userId", userId);

		TalnolorRequestParams reqParams = buildServiceUrl("cbundles/show");
		JSONObject response = fetchJson(talnolorConnection, reqParams.getUrl() + "?"
				+ jsonobj.toString());

		return parseGetTripBundleResult(context, response);
	}

	private static PushMessages parseGetTripBundleResult(@NonNull Context context,
			JSONObject response) throws DataException, JSONException {
		String resultCode = response.getString("resultCode").toUpperCase();
		switch (resultCode) {
		case "ERROR":
			String error = response.getString("externalError");
			String errorText = response.optString("externalErrorText", null);
			throwServerError(context, error, errorText);
		case "OK":
			return new PushMessages(context, response,
					3);
		}
		throw new DataException(-2,
				context.getString(R.string.haf_error_push_parse));

	}

	/**
	 * Synchronizes the the channel with the backend system. Receives ids of
	 * saved subscriptions and cBundles.
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param apiAOSRegkey
	 *            GCM registration id of this device
	 * @param idMigrations
	 *            when successfully synchronizing with server, idMigrations
	 *            stores fetched information
	 * @return true if the channel was saved successfully
	 */

	public static boolean saveChannel(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String apiAOSRegkey,
			@NonNull Hashtable<String, String> idMigrations) {
		try {
			// Body is userId plus notifications.channels.PUSH_ANDROID with this device's
			// registration id and package name.
			JSONObject channelAndroid = new JSONObject();
			channelAndroid.put("registrationId", apiAOSRegkey);
			channelAndroid.put("packageName", context.getPackageName());
			JSONObject channels = new JSONObject();
			channels.put("PUSH_ANDROID", channelAndroid);
			JSONObject notifications = new JSONObject();
			notifications.put("channels", channels);
			JSONObject jsonobj = new JSONObject();
			jsonobj.put("userId", userId);
			jsonobj.put("notifications", notifications);
			TalnolorRequestParams reqParams = buildServiceUrl("channels/save");
			JSONObject response = fetchJson(talnolorConnection,reqParams.getUrl() + "?" + jsonobj.toString());
			return parseSaveChannelResult(response, idMigrations);
		} catch (Exception localJSONException) {
			// Every failure, including network, config and server errors, returns false instead of
			// throwing.
			return false;
		}
	}

	private static boolean parseSaveChannelResult(JSONObject response,
			@NonNull Hashtable<String, String> idMigrations) throws JSONException {
		String resultCode = response.getString("resultCode").toUpperCase();
		switch (resultCode) {
		case "ERROR":
			// A server error only returns false; the reply's error fields are not read.
			return false;
		case "OK":
			// Migrations are optional. Each maps oldId to newId, and a repeated oldId keeps the
			// last newId. Pairs added before a malformed entry stay in idMigrations even though
			// false is returned.
			JSONArray lJsonMigrations = response.optJSONArray("migrations");
			if (lJsonMigrations != null) {
				JSONObject localJSONObject;
				for (int i = 0; i < lJsonMigrations.length(); ++i) {
					localJSONObject = lJsonMigrations.getJSONObject(i);
					idMigrations.put(localJSONObject.getString("oldId"),
							localJSONObject.getString("newId"));
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Saves the desired feed subscription.
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param apiAOSRegkey
	 *            GCM registration id of this device
	 * @param feedUrl
	 *            to be saved
	 * @return returns subscriptionId
	 * @throws ErrorInfo
	 * @throws DataException
	 * @throws JSONException
	 */
	@NonNull
	public static String saveFeed(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String apiAOSRegkey, @NonNull String feedUrl)
			throws ErrorInfo, DataException, JSONException {
		// The body starts from the FEED template in the haf_json raw properties. That template
		// must hold feed.notification.channels.PUSH_ANDROID.
		Hashtable<String, String> json = AndroidUtils.loadRawProperties(context,
				"haf_json");
		String rawData = (String) json.get("FEED");
		JSONObject jsonObject = new JSONObject(rawData);
		JSONObject feed = jsonObject.getJSONObject("feed");
		feed.put("userId", userId);
		JSONObject notification = feed
				.getJSONObject("notification");
		JSONObject channels = notification
				.getJSONObject("channels");
		JSONObject channelAndroid = (JSONObject) channels
				.getJSONObject("PUSH_ANDROID");
		channelAndroid.put("registrationId", apiAOSRegkey);
		channelAndroid.put("packageName", context.getPackageName());
		feed.put("feedUrl", feedUrl);
		TalnolorRequestParams reqParams = buildServiceUrl("feeds/save");
		JSONObject response = fetchJson(talnolorConnection,reqParams.getUrl() + "?"
				+ jsonObject.toString());

		return parseSubscriptionResult(context, response);

	}

	/**
	 * Saves the desired lineFeed
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param apiAOSRegkey
	 *            GCM registration id of this device
	 * @param nodeId
	 *            to identify the lineFeed
	 * @param filter
	 *            information to filter lines.
	 * @return returns subscriptionId
	 * @throws ErrorInfo
	 * @throws DataException
	 * @throws JSONException
	 */
	@NonNull
	public static String saveLineFeed(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId, @NonNull String apiAOSRegkey,
			@NonNull String nodeId, @NonNull String filter, @NonNull String subscriptionId)
			throws ErrorInfo, DataException, JSONException {
		Hashtable<String, String> json = AndroidUtils.loadRawProperties(context,
				"haf_json");
		// Same as saveFeed but with the LINEFEED template and lineFeed as the root object.
		String rawData = (String) json.get("LINEFEED");
		JSONObject jsonObject = new JSONObject(rawData);
		JSONObject lineFeed = jsonObject.getJSONObject("lineFeed");
		// subscriptionId and filter are sent only when not null.
		if (subscriptionId != null)
			lineFeed.put("subscriptionId", subscriptionId);
		lineFeed.put("userId", userId);
		JSONObject notification = lineFeed.getJSONObject("notification");
		JSONObject channels = notification
				.getJSONObject("channels");
		JSONObject channelAndroid = (JSONObject) channels
				.getJSONObject("PUSH_ANDROID");
		channelAndroid.put("registrationId", apiAOSRegkey);
		channelAndroid.put("packageName", context.getPackageName());
		lineFeed.put("nodeId", nodeId);
		if (filter != null)
			lineFeed.put("filter", filter);

		TalnolorRequestParams reqParams = buildServiceUrl("linefeeds/save");

		JSONObject response = fetchJson(talnolorConnection,
				reqParams.getUrl() + "?" + jsonObject.toString());

		return parseSubscriptionResult(context, response);
	}

	/**
	 * Deletes the desired feed with feedId
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param feedId
	 *            to identify subscription to delete
	 * @return returns subscriptionId of deleted subscription
	 * @throws ErrorInfo
	 * @throws DataException
	 * @throws JSONException
	 */
	@NonNull
	public static String deleteFeed(@NonNull Context context,
			@NonNull TalnolorConnection talnolorConnection, @NonNull String userId,
			@NonNull String feedId) throws ErrorInfo, DataException,
			JSONException {
		JSONObject jsonObject = new JSONObject();
		// The feed id travels under the subscriptionId key.
		jsonObject.put("subscriptionId", feedId);
		jsonObject.put("userId", userId);
		TalnolorRequestParams reqParams = buildServiceUrl("feeds/delete");

		JSONObject response = fetchJson(talnolorConnection,
				reqParams.getUrl() + "?" + jsonObject.toString());

		return parseDeleteResult(context, response);
	}

	/**
	 * Deletes the desired lineFeed
	 * 
	 * @param context
	 *            context is needed for getting phone service settings and
	 *            GCM-registrationId.
	 * @param talnolorConnection
	 *            hcon is needed for networkrequest.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param feedId
	 *            to identify subscription to delete
	 * @return returns subscriptionId of deleted subscription
	 * @throws ErrorInfo
	 * @throws DataException
	 * @throws JSONException
	 */
	@NonNull
	public static String deleteLineFeed(Context context,
			TalnolorConnection talnolorConnection, String userId, String feedId)
			throws ErrorInfo, DataException, JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("subscriptionId", feedId);
		jsonObject.put("userId", userId);
		TalnolorRequestParams reqParams = buildServiceUrl("linefeeds/delete");
		JSONObject response = fetchJson(talnolorConnection,reqParams.getUrl() + "?" + jsonObject.toString());
		return parseDeleteResult(context, response);

	}

	/**
	 * Changes the status of a subscription, if it is allowed until End of
	 * subscriptionperiod or until end of currentPeriod
	 * 
	 * @param talnolorConnection
	 *            hcon is needed for network-request.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param subscriptionId
	 *            to identify actual subscription
	 * @param suspend
	 *            if true, a suspend command is sent to the server, otherwise a
	 *            "RESUME" command is sent
	 * @param currentPeriod
	 *            indicates whether suspension is only for the current period
	 *            ("SUSPEND_CURRENT_PERIOD") or not ("SUSPEND").
	 * @return server's answer
	 * @throws DataException
	 * @throws JSONException
	 * @throws ErrorInfo
	 */
	@NonNull
	public static JSONObject changeStatus(@NonNull TalnolorConnection talnolorConnection,
			@NonNull String userId, @NonNull String subscriptionId,
			boolean suspend, boolean currentPeriod) throws ErrorInfo,
			DataException, JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		if (!(subscriptionId.length() == 0))
			jsonObject.put("subscriptionId", subscriptionId);
		// suspend false sends RESUME whatever currentPeriod is. suspend true sends
		// SUSPEND_CURRENT_PERIOD when currentPeriod is true, otherwise SUSPEND.
		jsonObject.put(
				"command",
				(suspend == true) ? (currentPeriod == true) ? "SUSPEND_CURRENT_PERIOD"
						: "SUSPEND"
						: "RESUME");
		TalnolorRequestParams reqParams = buildServiceUrl("subscriptions/status/change");
		// The reply is returned without checking resultCode, so callers must read it themselves.
		JSONObject result =  fetchJson(talnolorConnection,reqParams.getUrl() + "?"
				+ jsonObject.toString());
		return result;
	}

	/**
	 * Returns information of particular route
	 * 
	 * @param talnolorConnection
	 *            hcon is needed for network-request.
	 * @param userId
	 *            String to identify the subscription in the backend-system. The
	 *            pair userId, SubscriptionId is unique.
	 * @param feedId
	 *            to identify the desired stored route
	 * @return requested info
	 * @throws ErrorInfo
	 * @throws DataException
	 * @throws JSONException
	 */
	@NonNull
	public static LineFeed getLineFeed(@NonNull TalnolorConnection talnolorConnection,
			@NonNull String userId, @NonNull String feedId) throws ErrorInfo,
			DataException, JSONException {
		JSONObject jsonObject = new JSONObject();
		// An empty feedId leaves subscriptionId out of the request.
		if (!(feedId.length() == 0))
			jsonObject.put("subscriptionId", feedId);
		jsonObject.put("userId", userId);
		TalnolorRequestParams reqParams = buildServiceUrl("linefeeds/show");

		JSONObject response = fetchJson(talnolorConnection,
				reqParams.getUrl() + "?" + jsonObject.toString());
		// resultCode is not checked here either; JsonLineFeed gets the raw reply.
		return new JsonLineFeed(response);
	}

}
