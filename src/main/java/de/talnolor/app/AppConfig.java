/*
 * Holds the settings file's raw bytes and their parse as java.util.Properties, and answers its
 * settings questions by reading a key on each call with no caching, so a key dropped through
 * AppSettings.remove takes effect at once. The static instance is filled by AppSettings.init and
 * stays null until then. Numeric and boolean getters fall back to their default when a key is
 * missing or its text does not parse; the enum-valued getters instead throw on an unknown name.
 * Bit-set keys such as PUSH_FEATURES and FLAGS are tested with a mask.
 */
package de.talnolor.app;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.data.AttributeType;
import de.talnolor.data.ChannelAttribute;
import de.talnolor.data.DateTime;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's configuration: the key/value pairs of the settings file res/raw/haf_config, loaded
 * once per process. Lists are stored as values separated by ':'.
 */
public class AppConfig {

    /**
     * Shared for the whole process; package-private so AppSettings.init can assign it, and null
     * before that call.
     */
    static AppConfig instance;

    /**
     * Package-private so AppSettings.remove can drop keys; every getter reads through it, so later
     * calls see the removal.
     */
    final Properties values;
    /**
     * Kept as read, so getConfigBytes still returns the full file after keys are removed from
     * values.
     */
    private final byte[] bytes;

    AppConfig(byte[] bytes) {
        this.bytes = bytes;
        this.values = new Properties();
        try {
            // Properties.load reads key=value lines in ISO 8859-1 with backslash escapes; an
            // IOException is rethrown unchecked so the constructor declares nothing.
            values.load(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the settings file", e);
        }
    }

    /**
     * Null until AppSettings.init has run.
     */
    public static AppConfig getInstance() {
        return instance;
    }

    static byte[] load(Context context) {
        // try-with-resources closes the raw resource stream even when reading fails.
        try (InputStream in = context.getResources().openRawResource(R.raw.haf_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the settings file", e);
        }
    }

    /**
     * The settings file as it was read, e.g. to hand it to a paired watch.
     */
    public byte[] getConfigBytes() {
        // The stored array itself is handed out, not a copy, so callers share it with this object.
        return bytes;
    }

    public boolean hasKey(String key) {
        // True for a present key even when its value is empty.
        return values.containsKey(key);
    }

    public String getString(String key) {
        // Null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        // Only "true" in any letter case, after trimming, gives true; any other present value,
        // such as "yes" or "1", gives false rather than the default, which applies only to a
        // missing key.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A missing key becomes "", which fails to parse, so it takes the same default path as
            // bad text: " 12 " gives 12, while "0x10" or an int-overflowing "3000000000" gives
            // defaultValue.
            return Integer.parseInt(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double getDouble(String key, double defaultValue) {
        try {
            // Same fallback as getInt: missing or unparseable text gives defaultValue.
            return Double.parseDouble(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The value split at ':'; an empty value gives an empty array.
     */
    public String[] getStringArray(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        // defaultValue stands in only for a missing key, so a key set to nothing gives an empty
        // array even with a non-empty default; split drops trailing empty parts but keeps inner
        // ones, so "A::B:" gives A, "" and B.
        return value == null || value.length() == 0 ? new String[0] : value.split(":");
    }

    public boolean isPushFeatureEnabled(int mask) {
        // Missing or unparseable PUSH_FEATURES counts as 0, so every mask is false; otherwise any
        // shared bit suffices: with PUSH_FEATURES=6, mask 2 gives 6&2=2, true, and mask 1 gives 0,
        // false.
        return (getInt("PUSH_FEATURES", 0) & mask) != 0;
    }

    public boolean hasFeature(int mask) {
        // Same PUSH_FEATURES bit test as isPushFeatureEnabled.
        return isPushFeatureEnabled(mask);
    }

    public boolean isFlagSet(int flag) {
        // Bit test like isPushFeatureEnabled, on the FLAGS key.
        return (getInt("FLAGS", 0) & flag) != 0;
    }

    /**
     * True for a time before now.
     */
    public boolean isDateInPast(DateTime date) {
        // Strict comparison in epoch milliseconds: a time equal to now is not past; a null date
        // throws NullPointerException.
        return date.getMillis() < System.currentTimeMillis();
    }

    /**
     * The sort orders offered for connections, from SORT_MODES.
     */
    public ConnectionSortMode[] getSortModes() {
        // A missing key gives these four names in this order; the array keeps the configured
        // order, and ProfileManager.loadSortMode falls back to its first entry.
        String[] names = getStringArray("SORT_MODES", "DEPARTURE:ARRIVAL:DURATION:CHANGES");
        ConnectionSortMode[] modes = new ConnectionSortMode[names.length];
        for (int i = 0; i < names.length; i++) {
            // valueOf needs the exact, case-sensitive constant name, so an unknown or empty part,
            // as from "A::B", throws IllegalArgumentException.
            modes[i] = ConnectionSortMode.valueOf(names[i]);
        }
        return modes;
    }

    public int getMaxViaCount() {
        // A negative value in the file is returned as is; no range is checked.
        return getInt("MAX_VIA_COUNT", 2);
    }

    public int getDialItemCount() {
        return getInt("DIAL_ITEM_COUNT", 6);
    }

    public int getPushTimeOffset() {
        // Read as a whole number; "1.5" is not an int and gives 0.
        return getInt("PUSH_TIME_OFFSET", 0);
    }

    public int getDefaultConnectionProducts() {
        // 0x3fff is 16383, the low 14 bits set; the value is parsed with parseInt, so the file
        // must write it in decimal, as hex text falls back to this default.
        return getInt("DEFAULT_CONNECTION_PRODUCTS", 0x3fff);
    }

    public int getDefaultJourneyProducts() {
        // Same default and decimal rule as getDefaultConnectionProducts.
        return getInt("DEFAULT_JOURNEY_PRODUCTS", 0x3fff);
    }

    /**
     * The customer type sent with push channels (PUSH_CUSTOMER_TYPE), or null when none is set.
     */
    public ChannelAttribute getCustomerTypeAttribute() {
        String type = getString("PUSH_CUSTOMER_TYPE", "");
        // The "" default makes a missing key and an empty value both give null.
        return type.isEmpty() ? null : new ChannelAttribute(AttributeType.CUSTOMER_TYPE, type);
    }

    /**
     * Which stops count when stops of a journey are counted (STOP_COUNT_MODE).
     */
    public int getStopCountMode() {
        return getInt("STOP_COUNT_MODE", 0);
    }

    public String getPushHost() {
        // No default: null when PUSH_HOST is absent.
        return getString("PUSH_HOST");
    }

    /** "confirm", "back" or "none". */
    public String getQuitConfirmMode() {
        // Returned as written; a value outside the three is not checked here.
        return getString("QUIT_CONFIRM_MODE", "confirm");
    }

    public ConnectionMode getConnectionMode() {
        // Unlike the numeric getters, an unknown or differently cased name makes valueOf throw
        // IllegalArgumentException instead of using the default; the value is not trimmed. The
        // mode getters below behave the same.
        return ConnectionMode.valueOf(getString("CONNECTION_MODE", "ONLINE"));
    }

    public DelayTimeFormat getDelayTimeFormat() {
        return DelayTimeFormat.valueOf(getString("DELAY_TIME_FORMAT", "SCHEDULED_REAL"));
    }

    public LocationInputMode getLocationInputMode() {
        return LocationInputMode.valueOf(getString("LOCATION_INPUT_MODE", "LOCATION_INPUT"));
    }

    public NavigationMode getNavigationMode() {
        return NavigationMode.valueOf(getString("NAVIGATION_MODE", "FOREGROUND"));
    }

    public TakeMeThereMode getTakeMeThereMode() {
        return TakeMeThereMode.valueOf(getString("TAKE_ME_THERE_MODE", "ABOVE"));
    }

    public SubscriptionDisplayMode getSubscriptionDisplayMode() {
        return SubscriptionDisplayMode.valueOf(getString("SUBSCRIPTION_DISPLAY_MODE", "POSITIVE"));
    }

    public ProductColorMode getColorMode() {
        return ProductColorMode.valueOf(getString("COLOR_MODE", "MULTICOLOR"));
    }

    /**
     * Each flag below reads its key on every call through getBoolean, with the default written in
     * the call.
     */
    public boolean alwaysShowSubscriptionState() {
        return getBoolean("ALWAYS_SHOW_SUBSCRIPTION_STATE", false);
    }

    /**
     * For a flag defaulting to true, any present value other than "true", including a typo such as
     * "ture", turns it off; for one defaulting to false, a typo leaves it off.
     */
    public boolean canShowArrivals() {
        return getBoolean("CAN_SHOW_ARRIVALS", true);
    }

    public boolean canShowDepartures() {
        return getBoolean("CAN_SHOW_DEPARTURES", true);
    }

    public boolean hasCustomHeaders() {
        return getBoolean("HAS_CUSTOM_HEADERS", false);
    }

    public boolean hasEarlierConnectionsPage() {
        return getBoolean("HAS_EARLIER_CONNECTIONS_PAGE", false);
    }

    public boolean hasPushChannels() {
        return getBoolean("HAS_PUSH_CHANNELS", false);
    }

    public boolean hasStationBoardSettings() {
        return getBoolean("HAS_STATION_BOARD_SETTINGS", false);
    }

    public boolean hideOptionsReset() {
        return getBoolean("HIDE_OPTIONS_RESET", false);
    }

    public boolean hideRequestOptions() {
        return getBoolean("HIDE_REQUEST_OPTIONS", false);
    }

    public boolean hidesIndividualAlertSettings() {
        return getBoolean("HIDES_INDIVIDUAL_ALERT_SETTINGS", false);
    }

    public boolean hidesPushMessages() {
        return getBoolean("HIDES_PUSH_MESSAGES", false);
    }

    /**
     * The key starts with a digit, which Properties accepts like any other key.
     */
    public boolean is24HourFormat() {
        return getBoolean("24_HOUR_FORMAT", true);
    }

    public boolean isArrivalEnabled() {
        return getBoolean("ARRIVAL_ENABLED", true);
    }

    public boolean isBackPressHandled() {
        return getBoolean("BACK_PRESS_HANDLED", false);
    }

    public boolean isCancelledJourneyMessageEnabled() {
        return getBoolean("CANCELLED_JOURNEY_MESSAGE_ENABLED", false);
    }

    public boolean isCombinedPushListEnabled() {
        return getBoolean("COMBINED_PUSH_LIST_ENABLED", false);
    }

    public boolean isCommuterAlertEnabled() {
        return getBoolean("COMMUTER_ALERT_ENABLED", false);
    }

    public boolean isComponentModeEnabled() {
        return getBoolean("COMPONENT_MODE_ENABLED", false);
    }

    public boolean isConnectionEditDisabled() {
        return getBoolean("CONNECTION_EDIT_DISABLED", false);
    }

    public boolean isConnectionPagerEnabled() {
        return getBoolean("CONNECTION_PAGER_ENABLED", false);
    }

    public boolean isConnectionRefreshEnabled() {
        return getBoolean("CONNECTION_REFRESH_ENABLED", false);
    }

    public boolean isContactsAccessEnabled() {
        return getBoolean("CONTACTS_ACCESS_ENABLED", false);
    }

    public boolean isCountdownDefault() {
        return getBoolean("COUNTDOWN_DEFAULT", false);
    }

    public boolean isDepartureButtonHidden() {
        return getBoolean("DEPARTURE_BUTTON_HIDDEN", false);
    }

    public boolean isDepartureEnabled() {
        return getBoolean("DEPARTURE_ENABLED", true);
    }

    public boolean isDirectionOptions() {
        return getBoolean("DIRECTION_OPTIONS", false);
    }

    public boolean isEmergencyContactEnabled() {
        return getBoolean("EMERGENCY_CONTACT_ENABLED", false);
    }

    public boolean isFeatureEnabled() {
        return getBoolean("FEATURE_ENABLED", false);
    }

    public boolean isGlobalPauseHidden() {
        return getBoolean("GLOBAL_PAUSE_HIDDEN", false);
    }

    public boolean isGroupedDefault() {
        return getBoolean("GROUPED_DEFAULT", false);
    }

    public boolean isGroupingOptionEnabled() {
        return getBoolean("GROUPING_OPTION_ENABLED", false);
    }

    public boolean isHciEnabled() {
        return getBoolean("HCI_ENABLED", true);
    }

    public boolean isHciPushEnabled() {
        return getBoolean("HCI_PUSH_ENABLED", false);
    }

    public boolean isHoodEnabled() {
        return getBoolean("HOOD_ENABLED", false);
    }

    public boolean isInfoEnabled() {
        return getBoolean("INFO_ENABLED", true);
    }

    public boolean isIntervalPushEnabled() {
        return getBoolean("INTERVAL_PUSH_ENABLED", false);
    }

    public boolean isKernelSearchEnabled() {
        return getBoolean("KERNEL_SEARCH_ENABLED", false);
    }

    public boolean isLinePushEnabled() {
        return getBoolean("LINE_PUSH_ENABLED", false);
    }

    public boolean isLiveMapHidden() {
        return getBoolean("LIVE_MAP_HIDDEN", false);
    }

    public boolean isLocationSearchEnabled() {
        return getBoolean("LOCATION_SEARCH_ENABLED", true);
    }

    public boolean isMonitoredPushEnabled() {
        return getBoolean("MONITORED_PUSH_ENABLED", false);
    }

    public boolean isMultiDepartureMode() {
        return getBoolean("MULTI_DEPARTURE_MODE", false);
    }

    public boolean isNameClickEnabled() {
        return getBoolean("NAME_CLICK_ENABLED", false);
    }

    public boolean isNavigationEnabled() {
        return getBoolean("NAVIGATION_ENABLED", false);
    }

    public boolean isNavigationMapEnabled() {
        return getBoolean("NAVIGATION_MAP_ENABLED", false);
    }

    public boolean isNewsEnabled() {
        return getBoolean("NEWS_ENABLED", false);
    }

    public boolean isOfflineDisabled() {
        return getBoolean("OFFLINE_DISABLED", false);
    }

    /**
     * Reads OFFLINE_MODE, whereas ProfileManager.isOfflineMode checks CONNECTION_MODE, so the two
     * answers can differ.
     */
    public boolean isOfflineMode() {
        return getBoolean("OFFLINE_MODE", false);
    }

    public boolean isOfflineSupported() {
        return getBoolean("OFFLINE_SUPPORTED", false);
    }

    public boolean isOnlineEnabled() {
        return getBoolean("ONLINE_ENABLED", true);
    }

    public boolean isOntimeInApp() {
        return getBoolean("ONTIME_IN_APP", false);
    }

    public boolean isOptionsImageButton() {
        return getBoolean("OPTIONS_IMAGE_BUTTON", false);
    }

    public boolean isOptionsToggleButton() {
        return getBoolean("OPTIONS_TOGGLE_BUTTON", false);
    }

    public boolean isPoiSearchEnabled() {
        return getBoolean("POI_SEARCH_ENABLED", false);
    }

    public boolean isPositioningDisabled() {
        return getBoolean("POSITIONING_DISABLED", false);
    }

    public boolean isProductFilterEnabled() {
        return getBoolean("PRODUCT_FILTER_ENABLED", true);
    }

    public boolean isProductIconEnabled() {
        return getBoolean("PRODUCT_ICON_ENABLED", false);
    }

    public boolean isPullToRefreshEnabled() {
        return getBoolean("PULL_TO_REFRESH_ENABLED", false);
    }

    public boolean isPurchaseEnabled() {
        return getBoolean("PURCHASE_ENABLED", false);
    }

    public boolean isPushAlwaysVisible() {
        return getBoolean("PUSH_ALWAYS_VISIBLE", false);
    }

    public boolean isPushAvailable() {
        return getBoolean("PUSH_AVAILABLE", false);
    }

    /**
     * PUSH_CHANNELS_ENABLED is a separate key from HAS_PUSH_CHANNELS read by hasPushChannels, so
     * each is set on its own.
     */
    public boolean isPushChannelsEnabled() {
        return getBoolean("PUSH_CHANNELS_ENABLED", false);
    }

    /**
     * Separate from QUIT_CONFIRM_MODE, which getQuitConfirmMode reads as text.
     */
    public boolean isQuitEnabled() {
        return getBoolean("QUIT_ENABLED", true);
    }

    public boolean isRemindersEnabled() {
        return getBoolean("REMINDERS_ENABLED", false);
    }

    public boolean isRssEnabled() {
        return getBoolean("RSS_ENABLED", false);
    }

    public boolean isSettingsEnabled() {
        return getBoolean("SETTINGS_ENABLED", true);
    }

    public boolean isShareEnabled() {
        return getBoolean("SHARE_ENABLED", true);
    }

    public boolean isStationBoardHeaderEnabled() {
        return getBoolean("STATION_BOARD_HEADER_ENABLED", false);
    }

    public boolean isStationBoardOnly() {
        return getBoolean("STATION_BOARD_ONLY", false);
    }

    public boolean isSwipeRefreshAllowed() {
        return getBoolean("SWIPE_REFRESH_ALLOWED", false);
    }

    /**
     * SWIPE_REFRESH_ENABLED and SWIPE_REFRESH_ALLOWED are separate keys with no link enforced
     * here.
     */
    public boolean isSwipeRefreshEnabled() {
        return getBoolean("SWIPE_REFRESH_ENABLED", false);
    }

    public boolean isTakeMeThereEnabled() {
        return getBoolean("TAKE_ME_THERE_ENABLED", false);
    }

    /**
     * Independent of TAKE_ME_THERE_ENABLED; this class does not tie the two together.
     */
    public boolean isTakeMeThereVisible() {
        return getBoolean("TAKE_ME_THERE_VISIBLE", false);
    }

    public boolean isTimeOptionEnabled() {
        return getBoolean("TIME_OPTION_ENABLED", true);
    }

    public boolean isTutorialEnabled() {
        return getBoolean("TUTORIAL_ENABLED", false);
    }

    public boolean isViaAddressAllowed() {
        return getBoolean("VIA_ADDRESS_ALLOWED", true);
    }

    public boolean isWeatherEnabled() {
        return getBoolean("WEATHER_ENABLED", false);
    }

    public boolean requiresChannel() {
        return getBoolean("REQUIRES_CHANNEL", false);
    }

    public boolean requiresMonitorFlag() {
        return getBoolean("REQUIRES_MONITOR_FLAG", false);
    }

    public boolean shouldShowFavoritesHeader() {
        return getBoolean("SHOULD_SHOW_FAVORITES_HEADER", false);
    }

    public boolean showDeviation() {
        return getBoolean("SHOW_DEVIATION", false);
    }

    public boolean showJourneyStopsInHeader() {
        return getBoolean("SHOW_JOURNEY_STOPS_IN_HEADER", false);
    }

    public boolean showNoRealtimeNote() {
        return getBoolean("SHOW_NO_REALTIME_NOTE", false);
    }

    public boolean showOptionsDescription() {
        return getBoolean("SHOW_OPTIONS_DESCRIPTION", false);
    }

    public boolean useComponentMessageLayout() {
        return getBoolean("USE_COMPONENT_MESSAGE_LAYOUT", false);
    }

    public boolean useFullMapScreen() {
        return getBoolean("USE_FULL_MAP_SCREEN", false);
    }

    public boolean useImperialUnits() {
        return getBoolean("USE_IMPERIAL_UNITS", false);
    }

    public boolean useIsoDateFormat() {
        return getBoolean("USE_ISO_DATE_FORMAT", false);
    }

    public boolean usePushEntryBuilder() {
        return getBoolean("USE_PUSH_ENTRY_BUILDER", false);
    }

    public boolean useProfileLocation() {
        return getBoolean("USE_PROFILE_LOCATION", false);
    }

    /**
     * A key removed through AppSettings.remove makes this, like every getter, fall back to its
     * default on the next call.
     */
    public boolean useFavoriteHome() {
        return getBoolean("USE_FAVORITE_HOME", false);
    }
}
