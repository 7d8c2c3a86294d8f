package de.talnolor.utils;

import android.content.Context;
import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;

/**
 * The flight-information display (airport boards, switched on by the setting FLIGHT_INFO_MODE):
 * stop platforms are gates. The tree holds no flight data of its own, so attaching it to the
 * connection details and the station header adds nothing there.
 */
public final class TimeFormatter {

	private TimeFormatter() {
	}

	public static boolean isEnabled() {
		return AppConfig.getInstance().getBoolean("FLIGHT_INFO_MODE", false);
	}

	/** The gate text of a platform, or "" without one. */
	public static String format(Context context, String platform) {
		return platform == null || platform.length() == 0 ? "" : context.getString(R.string.haf_flight_gate, platform);
	}

	public static void attach(ConnectionRequest connectionKey, View screenView, AppContext appContext, Screen screen) {
	}

	public static void applyTo(View headerView, AppContext appContext, Screen target, Location location) {
	}
}
