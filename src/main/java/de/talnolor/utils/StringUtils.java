package de.talnolor.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * String helpers: splitting and joining, UTF-8 conversion, request parameters and product masks.
 */
public final class StringUtils {

	/** Separator of {@link #join(String[])} and {@link #split(String)}. */
	private static final String JOIN_SEPARATOR = "|";

	/** Product mask strings have one digit per product bit, the lowest bit first. */
	private static final int MASK_DIGITS = 14;

	private StringUtils() {
	}

	/** Splits at each occurrence of the literal separator; null gives null. */
	public static String[] split(String text, String separator) {
		if (text == null) {
			return null;
		}
		List<String> parts = new ArrayList<>();
		int start = 0;
		int index;
		while ((index = text.indexOf(separator, start)) >= 0) {
			parts.add(text.substring(start, index));
			start = index + separator.length();
		}
		parts.add(text.substring(start));
		return parts.toArray(new String[0]);
	}

	public static String[] split(String text) {
		return split(text, JOIN_SEPARATOR);
	}

	public static String join(String[] values) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				builder.append(JOIN_SEPARATOR);
			}
			builder.append(values[i]);
		}
		return builder.toString();
	}

	public static String bytesToString(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static byte[] stringToBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** Decodes UTF-8 and throws on malformed input. */
	public static String decodeStrict(byte[] bytes) throws CharacterCodingException {
		return StandardCharsets.UTF_8.newDecoder()
				.onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT)
				.decode(ByteBuffer.wrap(bytes)).toString();
	}

	/** Decodes byte by byte (ISO-8859-1), which never fails. */
	public static String decodeLenient(byte[] bytes) {
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	private static String urlDecode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Parses "key=value&amp;key2=value2" into a table, URL-decoding the values. */
	public static Hashtable<String, String> parseParams(String text) {
		Hashtable<String, String> params = new Hashtable<>();
		if (text == null) {
			return params;
		}
		for (String pair : split(text, "&")) {
			int index = pair.indexOf('=');
			if (index > 0) {
				params.put(pair.substring(0, index), urlDecode(pair.substring(index + 1)));
			}
		}
		return params;
	}

	/** Parses header lines "key: value" (or "key=value"), one a line. */
	public static HashMap<String, String> parseKeyValues(byte[] bytes) {
		HashMap<String, String> entries = new HashMap<>();
		for (String line : bytesToString(bytes).split("\r?\n")) {
			int index = line.indexOf(':');
			if (index < 0) {
				index = line.indexOf('=');
			}
			if (index > 0) {
				entries.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
			}
		}
		return entries;
	}

	public static byte[] subArray(byte[] data, int from, int to) {
		return Arrays.copyOfRange(data, from, to);
	}

	/** Parses an integer, giving 0 for null or a malformed text. */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static String colorToHex(int color) {
		return String.format("#%06X", color & 0xFFFFFF);
	}

	public static String maskToString(int mask) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < MASK_DIGITS; i++) {
			builder.append((mask >> i) & 1);
		}
		return builder.toString();
	}

	public static int parseMask(String mask) {
		int result = 0;
		for (int i = 0; i < mask.length() && i < 31; i++) {
			if (mask.charAt(i) == '1') {
				result |= 1 << i;
			}
		}
		return result;
	}
}
