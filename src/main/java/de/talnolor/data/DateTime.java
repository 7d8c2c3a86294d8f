package de.talnolor.data;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A point in time in the local time zone. Day numbers count days since 1970-01-01; time codes are
 * clock values HHMM plus 2400 per day after the reference day (2630 is 02:30 on the next day).
 */
public class DateTime {

	private static final long MINUTE = 60000L;
	private static final Pattern ISO = Pattern.compile(
			"(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.\\d+)?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");

	/** Difference server time minus device time, set from a server answer. */
	private static long serverOffset;

	private final Calendar calendar = new GregorianCalendar();

	/** Now, corrected by the last server time seen. */
	public DateTime() {
		calendar.setTimeInMillis(System.currentTimeMillis() + serverOffset);
	}

	public DateTime(long millis) {
		calendar.setTimeInMillis(millis);
	}

	/** From a value of {@link #getIntValue()} (minutes since 1970-01-01 00:00 local time). */
	public DateTime(int totalMinutes) {
		this(Math.floorDiv(totalMinutes, 24 * 60),
				Math.floorMod(totalMinutes, 24 * 60) / 60 * 100 + Math.floorMod(totalMinutes, 60));
	}

	public DateTime(Date date) {
		calendar.setTime(date);
	}

	public DateTime(DateTime other) {
		calendar.setTimeInMillis(other.getMillis());
	}

	/**
	 * @param dayNumber days since 1970-01-01
	 * @param timeCode  HHMM, plus 2400 for each following day; negative counts as 0
	 */
	public DateTime(int dayNumber, int timeCode) {
		calendar.clear();
		calendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
		calendar.add(Calendar.DAY_OF_MONTH, dayNumber);
		if (timeCode > 0) {
			calendar.add(Calendar.DAY_OF_MONTH, timeCode / 2400);
			calendar.set(Calendar.HOUR_OF_DAY, timeCode % 2400 / 100);
			calendar.set(Calendar.MINUTE, timeCode % 100);
		}
	}

	public static DateTime of(int dayNumber, int timeCode) {
		return new DateTime(dayNumber, timeCode);
	}

	/** The device clock is corrected by the difference to this server time from now on. */
	public static void setServerTime(DateTime serverTime) {
		serverOffset = serverTime.getMillis() - System.currentTimeMillis();
	}

	/**
	 * Reads "yyyy-MM-dd", optionally followed by "T" or a space and "HH:mm" or "HH:mm:ss" (fractions
	 * ignored), and an optional zone "Z" or "+hh:mm". Without a zone the local zone applies.
	 *
	 * @throws IllegalArgumentException for any other form
	 */
	public static DateTime parse(String value) {
		Matcher m = value == null ? null : ISO.matcher(value.trim());
		if (m == null || !m.matches()) {
			throw new IllegalArgumentException("Invalid date: " + value);
		}
		DateTime result = new DateTime(0L);
		Calendar c = result.calendar;
		if (m.group(7) != null) {
			String zone = m.group(7);
			c.setTimeZone(TimeZone.getTimeZone("Z".equals(zone) ? "GMT" : "GMT" + zone));
		}
		c.clear();
		c.setLenient(false);
		c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
				m.group(4) != null ? Integer.parseInt(m.group(4)) : 0,
				m.group(5) != null ? Integer.parseInt(m.group(5)) : 0,
				m.group(6) != null ? Integer.parseInt(m.group(6)) : 0);
		try {
			long millis = c.getTimeInMillis();
			c.setLenient(true);
			c.setTimeZone(TimeZone.getDefault());
			c.setTimeInMillis(millis);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Invalid date: " + value, e);
		}
		return result;
	}

	public int get(int field) {
		return calendar.get(field);
	}

	public void set(int field, int value) {
		calendar.set(field, value);
	}

	public long getMillis() {
		return calendar.getTimeInMillis();
	}

	/** Sets the time to the given milliseconds and returns this object. */
	public DateTime withMillis(long millis) {
		calendar.setTimeInMillis(millis);
		return this;
	}

	/** Days since 1970-01-01 in the local time zone. */
	public int getDayNumber() {
		long local = getMillis() + calendar.getTimeZone().getOffset(getMillis());
		return (int) Math.floorDiv(local, 24 * 60 * MINUTE);
	}

	/** Day of the week, 0 for Monday to 6 for Sunday. */
	public int getDayIndex() {
		return (getDayNumber() + 3) % 7;
	}

	/** The clock time as HHMM. */
	public int getTimeOfDay() {
		return get(Calendar.HOUR_OF_DAY) * 100 + get(Calendar.MINUTE);
	}

	/** Minutes since 1970-01-01 00:00 local time; comparable across days. */
	public int getTotalMinutes() {
		return getDayNumber() * 24 * 60 + get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE);
	}

	/** Compact form that {@link #DateTime(int)} reads back (minute precision). */
	public int getIntValue() {
		return getTotalMinutes();
	}

	/** The date as the number yyyyMMdd. */
	public int getDateAsInt() {
		return get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH);
	}

	/** The time as the number HHmmss. */
	public int getTimeAsInt() {
		return getTimeOfDay() * 100 + get(Calendar.SECOND);
	}

	/** "yyyy-MM-dd" */
	public String formatDate() {
		return String.format(Locale.US, "%04d-%02d-%02d", get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH));
	}

	/** "HH:mm:ss" with seconds, else "HH:mm". */
	public String formatTime(boolean withSeconds) {
		String time = String.format(Locale.US, "%02d:%02d", get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE));
		return withSeconds ? time + String.format(Locale.US, ":%02d", get(Calendar.SECOND)) : time;
	}

	/** "yyyy-MM-ddTHH:mm:ss" with seconds, else "yyyy-MM-ddTHH:mm"; {@link #parse} reads both. */
	public String format(boolean withSeconds) {
		return formatDate() + "T" + formatTime(withSeconds);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DateTime && ((DateTime) other).getMillis() == getMillis();
	}

	@Override
	public int hashCode() {
		return Long.valueOf(getMillis()).hashCode();
	}

	@Override
	public String toString() {
		return format(true);
	}
}
