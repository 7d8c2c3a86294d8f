/*
 * Static helpers for an Android app: choosing the UI language from the device's preferred
 * languages and the configured ones, converting units, starting share, SMS, dial, store and
 * settings intents, reading build constants, loading raw resources, and checking network, GPS and
 * permission state. Every build value goes through getBuildConfigField, which reads public static
 * fields of one BuildConfig class by reflection and yields null when a field is absent. Language
 * handling shares static state: initLanguages fills the languages array, which pickLanguage reads
 * and applyAppLocale relies on, so initLanguages has to run before either.
 */
package de.talnolor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.talnolor.app.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class AndroidUtils {

	/**
	 * Device-preferred language codes in the user's preference order, filled by initLanguages and
	 * read by pickLanguage; null until initLanguages has run.
	 */
	private static String languages[];
	
	public static boolean debugOverride = false;
	
	public static boolean testOverride = false;

	/** Dialogs are built through DialogStyler when set. */
	public static boolean useStyledDialogs = false;

	private static final String[] rtlLanguages = {"iw", "he"};

	/** returns a Context with an application specific Locale */
	@SuppressWarnings("deprecation")
	public static Context applyAppLocale(Context ctx) {
		// The locale is built from a bare language code, so any region is dropped; e.g. a device
		// preference de-AT with "de" configured yields Locale "de".
		Locale locale = new Locale(pickLanguage());

		//update resources
		Resources resources = ctx.getResources();
		Configuration config = resources.getConfiguration();
		
		// On API 24+ the process-wide default LocaleList is replaced as well, and the caller must
		// use the returned context; below 17 the existing resources are updated in place and the
		// same context comes back.
		if (Build.VERSION.SDK_INT >= 24) { //N
			//set configuration
			LocaleList localeList = new LocaleList(locale);
			LocaleList.setDefault(localeList);
			config.setLocales(localeList);
			//return new context
			ctx = ctx.createConfigurationContext(config);
		}
		else if (Build.VERSION.SDK_INT >= 17) { //JELLY_BEAN_MR1
			//set configuration
			config.setLocale(locale);
			//return new context
			ctx = ctx.createConfigurationContext(config);
		}
		else {
			//update configuration in place
			config.locale = locale;
			resources.updateConfiguration(config, resources.getDisplayMetrics());
		}
		return ctx;
	}

	/** converts dp to px */
	public static int dpToPx(Context ctx, float dp) {
		// Example: density 2.0 and 16 dp give round(32.0) = 32 px; rounding to the nearest pixel
		// can move the result by up to half a pixel.
		return Math.round(ctx.getResources().getDisplayMetrics().density * dp);
	}
	
	/** converts px to dp */
	public static float pxToDp(Context ctx, float px) {
		// Scale is densityDpi / 160 in float arithmetic, so at 320 dpi 32 px become 16 dp; no
		// rounding is applied.
		return px / ((float) ctx.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/** Starts a "plain text-share"-intent */
	public static void shareText(final Context ctx, final String subject, final String text) {
		shareText(ctx, subject, text, null);
	}

	/**
	 * Starts a "plain text-share"-intent.
	 * @param ctx Context to start the intent
	 * @param subject Subject/Title line for the given text (sometimes omitted by the receiving app)
	 * @param text The text to share
	 * @param mailTo May be null, if set, the given value is preset as a mail-recipient
	 */
	public static void shareText(final Context ctx, final String subject, final String text, @Nullable final String mailTo) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// EXTRA_EMAIL takes a String array, so the single recipient is wrapped; without mailTo no
		// recipient extra is sent at all.
		if (mailTo != null) {
			shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
		}
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		
		// ActivityNotFoundException is not caught here when no app accepts a text/plain send.
		ctx.startActivity(shareIntent);
	}

	/** Starts sending a SMS-message with device's sms activity */
	public static void sendSms(final Context ctx, final String text) {
		// The bare smsto: URI carries no recipient; only the message body is prefilled through the
		// sms_body extra.
		Uri uri = Uri.parse("smsto:");
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
		smsIntent.putExtra("sms_body", text);
		ctx.startActivity(smsIntent);
	}

	/** Starts sending a SMS-message with device's sms activity */
	public static void sendSmsTo(final Context ctx, final String text, final String to) {
		// The number is appended to smsto: unencoded, e.g. to = "12345" gives smsto:12345.
		Uri uri = Uri.parse("smsto:" + to);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
		smsIntent.putExtra("sms_body", text);
		ctx.startActivity(smsIntent);
	}

	/** Starts a call with device's dialer activity */
	public static void dialNumber(final Context ctx, final String number) {
		Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		phoneIntent.setData(Uri.parse("tel:"+number));		
		ctx.startActivity(phoneIntent);
	}

	/**
	 * Authority is the build's applicationId plus a fixed suffix; PhotoShooter passes it to
	 * FileProvider.getUriForFile, which needs a provider declared under exactly this authority.
	 */
	public static String getFileProviderAuthority() {
		String applicationId = getApplicationId();
		return applicationId + ".haf_fileprovider";
	}
	
	public static String getFacebookUrl(Context ctx, String fbUrl) {
		String url = fbUrl;
		final PackageManager packageManager = ctx.getPackageManager();
		try  {
			final PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
			if (info.versionCode >= 3002850) 
				url = "fb://facewebmodal/f?href=" + fbUrl;
			else {
				int ind = url.lastIndexOf("/");
				if (ind >= 0)
					url = "fb://page/" + fbUrl.substring(ind + 1);
			}
		} catch (final PackageManager.NameNotFoundException ignored) {}
		
		return url;
	}

	/**
	 * @return The applicationId of the current build, read from the application's BuildConfig
	 */
	public static String getApplicationId() {
		return getBuildConfigField("APPLICATION_ID");
	}

	public static String getBuildVersionLabel() {
		return getBuildConfigField("BUILD_VERSION_LABEL");
	}
	
	/**
	 * With inclFlavor the FLAVOR constant is appended after one space, giving "<versionName>
	 * <flavor>".
	 */
	public static String getVersionName(boolean inclFlavor) {
		String version = getBuildConfigField("VERSION_NAME");
		//include build flavor?
		if (inclFlavor) {
			version += " " + (String) getBuildConfigField("FLAVOR");
		}
		return version;
	}

	public static int getVersionCode() {
		// Unboxing a null Integer would throw, so a missing VERSION_CODE is mapped to 0
		// explicitly.
		Integer versionCode = getBuildConfigField("VERSION_CODE");
		return versionCode != null ? versionCode : 0;
	}
	
	public static String getBuildDevelopInfo() {
		return getBuildConfigField("BUILD_DEVELOP_INFO");
	}

	public static String getBuildYear() {
		return (String) getBuildConfigField("BUILD_YEAR");
	}

	public static String getUserAgent(Context ctx) {
		// The base is the http.agent system property, or the locally built Dalvik string when it
		// is unset; only when AppConfig has UAVERSIONSTRING is a prefix added, e.g. value App with
		// versionCode 42 gives "App/42 (Android_<release>) " followed by the base agent.
		String userAgent = System.getProperty("http.agent", buildDalvikUserAgent());
		if (AppConfig.getInstance().hasKey("UAVERSIONSTRING")) {
        	PackageManager pManager = ctx .getPackageManager();
        	String packageName = ctx.getPackageName();
        	PackageInfo pInfo = null;
        	try {
        		pInfo = pManager.getPackageInfo(packageName, 0);
        	} catch (PackageManager.NameNotFoundException e) {
        	}
        	// If the app's own package cannot be looked up, the base agent is returned without the
        	// prefix.
        	if (pInfo != null) {
        		userAgent = AppConfig.getInstance().getString("UAVERSIONSTRING") + "/"+ pInfo.versionCode + " (Android_" + Build.VERSION.RELEASE + ") " + userAgent; 
        	}
        }
        
        return userAgent;
	}

	/**
	 * Builds a string shaped like "Dalvik/<vm> (Linux; U; Android <release>; <model> Build/<id>)";
	 * the model is only included on release builds (CODENAME "REL"), an empty release becomes
	 * "1.0", and an empty build id drops the Build part.
	 */
	private static String buildDalvikUserAgent() {
    	StringBuilder builder = new StringBuilder(64);
    	builder.append("Dalvik/");
    	
    	builder.append(System.getProperty("java.vm.version"));
    	builder.append(" (Linux; U; Android ");
	        
    	String version = Build.VERSION.RELEASE;
    	builder.append(version.length() > 0 ? version : "1.0");
	        
    	if ("REL".equals(Build.VERSION.CODENAME)) {
    		String model = Build.MODEL;
    		if (model.length() > 0) {
    			builder.append("; ");
    			builder.append(model);
    		}
    	}
    	String id = Build.ID;
    	if (id.length() > 0) {
    		builder.append(" Build/");
    		builder.append(id);
    	}
    	builder.append(")");
		return builder.toString();
	}
	
	public static boolean isDebugBuild() {
		String buildType = (String) getBuildConfigField("BUILD_TYPE");
		// Upper-casing makes the match case-insensitive, so "debug" and "Debug" both count; a
		// missing BUILD_TYPE yields false.
		return buildType!=null && buildType.toUpperCase().equals("DEBUG");
	}

	public static boolean hasWear() {
		Boolean wear = (Boolean) getBuildConfigField("HAS_WEAR");
		// A missing HAS_WEAR field counts as false instead of failing on unboxing.
		return wear != null && wear.booleanValue();
	}

	public static boolean isPackageInstalled(Context ctx, String packageName) {
		PackageManager pm = ctx.getPackageManager();
		try {
			// Presence is decided only by whether the lookup throws NameNotFoundException; the
			// returned info is discarded.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void openInPlayStore(Context ctx, String packageName) {
		try {
			// The store's market: scheme is tried first, and the web URL is used only when no
			// activity handles it; a failure of the fallback propagates to the caller.
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}
		catch (android.content.ActivityNotFoundException anfe) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	/**
	 * Returns true only when a launch intent was found and started; an installed app without a
	 * launch intent, a failed start or a redirect to the store all return false.
	 */
	public static boolean launchApp(Context ctx, String packageName, boolean openPlaystoreIfNotInstalled) {
		if (AndroidUtils.isPackageInstalled(ctx, packageName)) {
			try {
				PackageManager packageManager = ctx.getPackageManager();
				Intent intent = packageManager.getLaunchIntentForPackage(packageName);
				if (intent == null) {
					return false;
				}
				ctx.startActivity(intent);
				return true;
			}
			catch (ActivityNotFoundException anfe) { }
		}
		else if (openPlaystoreIfNotInstalled) {
			AndroidUtils.openInPlayStore(ctx, packageName);
		}
		return false;
	}

	public static void openLinkOrStore(Context ctx, String packageName, String packageUrl) {
		if (isPackageInstalled(ctx, packageName)) {
			try {
				// Any exception from opening packageUrl, not only ActivityNotFoundException, sends
				// the user to the store instead.
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl)));
			}
			catch(Exception e) {
				AndroidUtils.openInPlayStore(ctx, packageName);
			}
		}
		else {
			AndroidUtils.openInPlayStore(ctx, packageName);
		}
	}
	
	public static boolean hasPermission(Context ctx, String permission) {
		PackageManager pm = ctx.getPackageManager();
		// Checks the grant recorded for this app's own package name.
		return (pm.checkPermission(permission, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Maps a class-path style name to a raw resource: a leading slash and the last extension are
	 * stripped, so "/foo.properties" looks up raw resource "foo". Returns null when no such raw
	 * resource exists or reading fails; failures print their stack trace.
	 */
	public static byte[] readRawResourceBytes(Context context, String resourceName) {
		InputStream i = null;
		try {
			i = context.getClass().getResourceAsStream(resourceName);
			if (resourceName.startsWith("/")) {
				resourceName = resourceName.substring(1);
			}
			int i2 = resourceName.lastIndexOf(".");
			// The i2 > 0 test leaves a name that starts with a dot whole; only the last extension
			// goes, e.g. "a.b.txt" becomes "a.b".
			if (i2>0) {
				resourceName = resourceName.substring(0, i2);
			}
			Resources r = context.getApplicationContext().getResources();
			int resId = r.getIdentifier(resourceName, "raw", context.getPackageName());
			if (resId == 0) {
				return null;
			}
			StreamUtils.closeQuietly(i);
			i = r.openRawResource(resId);
			if (i != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int l;
				// Reads in chunks of up to 65535 bytes until end of stream, holding the whole
				// resource in memory.
				byte[] buffer = new byte[65535];
				while ((l = i.read(buffer))!=-1) {
					out.write(buffer, 0, l);
				}
				byte[] bytes = out.toByteArray();
				out.close();
				return bytes;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (i!=null) {
					i.close();
				}
			}
			catch (Exception e) {}
		}
		return null;
	}


	/**
	 * Looks up a raw resource by bare name and parses it as UTF-8 properties, returning null when
	 * the resource is missing or loading fails. The cast is unchecked: Properties is a
	 * Hashtable<Object,Object>, and load stores only String keys and values, so reading them as
	 * String holds.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, String> loadRawProperties(Context context, String name) {
		Resources r = context.getResources();
		int resId = r.getIdentifier(name, "raw", context.getPackageName());
		if (resId != 0) {
			try {
				Properties props = new Properties();
				InputStreamReader reader = new InputStreamReader(r.openRawResource(resId), "UTF-8");
				try {
					props.load(reader);
				} finally {
					// Closing in finally releases the resource stream even when parsing throws.
					reader.close();
				}
				return (Hashtable<String,String>) (Hashtable) props;
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	public static String readPropertiesText(Context ctx, String resName) {
		// Pairs with readRawResourceBytes: resName "x" becomes "/x.properties", which that method
		// reduces back to raw resource "x"; the result is the unparsed text.
		byte[] bytes = AndroidUtils.readRawResourceBytes(ctx, "/"+resName+".properties");
		return bytes!=null ? StringUtils.bytesToString(bytes) : null;
	}

	public static void runOnMainThread(Runnable runnable) {
		// On the main thread the runnable finishes before this returns; from any other thread it
		// is only queued, so callers cannot assume it has run.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		}
		else {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(runnable);
		}
	}

	/** checks whether network connection is available or not */
	@SuppressWarnings("deprecation")
	public static boolean isNetworkConnected(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		// no information -> assume online
		if (connectivityMgr == null) return true;

		// check if there is anything online
		if (Build.VERSION.SDK_INT >= 21) {
			// From API 21 every known network is checked, and the first one in state CONNECTED
			// returns true; with no networks the result is false.
			Network[] nwi = connectivityMgr.getAllNetworks();
			for (Network n : nwi) {
				NetworkInfo ni = connectivityMgr.getNetworkInfo(n);
				if (ni != null && ni.getState().equals(NetworkInfo.State.CONNECTED))
					return true;
			}
			return false;
		} else {
			NetworkInfo networkInfo[] = connectivityMgr
					.getAllNetworkInfo();
			for (NetworkInfo ni : networkInfo) {
				if (ni==null) continue;
				if (ni.isConnected()) return true;
			}
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T getBuildConfigField(String name) {
		T value = null;
		try {
			// Any exception here (class or field missing, field not static) leaves value null. The
			// cast to T is unchecked, so a wrongly expected type fails with ClassCastException at
			// the caller, not here.
			Class<?> appBuildConfigClass = Class.forName("de.talnolor.android.BuildConfig");
			Field field = appBuildConfigClass.getField(name);
			value = (T) field.get(null);
		}
		catch (Exception e) {}
		return value;
	}

	public static void openAppSettings(Context context) {
		Intent i = new Intent(
				android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + context.getPackageName()));
		i.addCategory(Intent.CATEGORY_DEFAULT);
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the
		// application.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	public static void showKeyboard(final Context context, final View input) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm!=null) {
			imm.showSoftInput(input, 1);
		}
	}

	public static void hideKeyboard(final Context context, final View input) {
		if(input != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm!=null) {
				imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * createTempFile adds random characters between prefix and suffix, so two calls in the same
	 * second still get distinct names, e.g. img_<yyyyMMdd>_<HHmmss>_<random>.jpg in the public
	 * Pictures directory; the timestamp uses the default locale and time zone. Throws IOException
	 * if the file cannot be created.
	 */
	public static File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "img_" + timeStamp + "_";
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES)      /* directory */
				);
		return image;
	}

	/** initializes method pickLanguage (must be called before pickLanguage) */
	public static void initLanguages(Context context) {
		final Configuration cfg = context.getResources().getConfiguration();
		//get locales (android's preferred order)
		if (Build.VERSION.SDK_INT >= 24) { //N
			// From API 24 each locale in the user's list is kept in preference order; earlier
			// versions expose only the single primary locale.
			languages = new String[cfg.getLocales().size()];
			for (int i = 0; i < cfg.getLocales().size(); i++) {
				languages[i] = cfg.getLocales().get(i).getLanguage();
			}
		}
		else {
			languages = new String[1];
			languages[0] = cfg.locale.getLanguage();
		}
	}
	
	/**
	 * Returns the first device-preferred language that is also listed in AppConfig LANGS, or else
	 * the first LANGS entry; e.g. preferences [de, en] with LANGS [en, fr] give "en". LANGS must
	 * hold at least one entry for the fallback.
	 */
	private static String pickLanguage() {
		//pick configured language ...
		List<String> langs = Arrays.asList(AppConfig.getInstance().getStringArray("LANGS", ""));
		//try to use one of the preferred languages
		for (String lang : languages)  {
			if (langs.contains(lang)) {
				return lang;
			}
		}
		//pick some default (first config entry)
		return langs.get(0);
	}

	/** Returns true if the layout direction is right-to-left */
	public static boolean isRtl(Context context) {
		// Before API 17 Configuration has no layout direction, so the result is false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
		}

		return false;
	}

	/** checks whether a url can be handled by the system */
	public static boolean canHandleUrl(Context ctx, String url) {
		if (ctx == null || url == null)
			return false;
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones an
		// implicit startActivity with this intent can reach.
		return ctx.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
	}

	/** returns true if "gps" provider is enabled*/
	public static boolean isGpsEnabled(Context ctx) {
		LocationManager status = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		// A missing LocationManager counts as disabled; only the GPS provider is checked, not
		// network location.
		return status != null && status.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
