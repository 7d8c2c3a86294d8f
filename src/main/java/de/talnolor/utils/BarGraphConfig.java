package de.talnolor.utils;

import de.talnolor.app.AppSettings;

/**
 * Settings of the connection bar graph.
 */
public final class BarGraphConfig {

	private static final BarGraphConfig INSTANCE = new BarGraphConfig();

	private BarGraphConfig() {
	}

	public static BarGraphConfig getInstance() {
		return INSTANCE;
	}

	/** When set, short connections fill the whole graph instead of the minimum length. */
	public boolean isMinLengthDisabled() {
		return AppSettings.getInstance().getBoolean("OVERVIEW_DISABLE_MIN_LENGTH", false);
	}
}
