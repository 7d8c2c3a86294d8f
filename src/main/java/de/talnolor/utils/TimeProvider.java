package de.talnolor.utils;

import java.util.Calendar;

/**
 * The app's clock. The instance reads the device clock.
 */
public abstract class TimeProvider {

	private static final TimeProvider INSTANCE = new SystemTimeSource();

	public static TimeProvider getInstance() {
		return INSTANCE;
	}

	public abstract long getMillis();

	public abstract Calendar getCalendar();
}
