package de.talnolor.utils;

import android.content.Context;

import de.talnolor.app.ErrorInfo;
import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestError;

/**
 * Turns request errors into texts to show. A code's text is the string resource
 * "haf_error_code_&lt;code&gt;"; codes without one get the unknown-error text.
 */
public final class ErrorFormatter {

	private ErrorFormatter() {
	}

	/** The error's own text, or the general error text. */
	public static String format(Context context, ErrorInfo errorInfo) {
		if (errorInfo.getErrorText() != null && errorInfo.getErrorText().length() > 0) {
			return errorInfo.getErrorText();
		}
		return context.getString(R.string.haf_error_generic);
	}

	public static String format(Context context, RequestError error) {
		return textOf(context, error.getCode());
	}

	/** The text of a failed search; the location's name is appended when the search names one. */
	public static String formatSearchError(Context context, RequestErrorCode error, Location data) {
		String text = textOf(context, error);
		if (data != null && data.getName() != null) {
			text = text + " (" + data.getName() + ")";
		}
		return text;
	}

	private static String textOf(Context context, Object code) {
		return DisplayFormatter.getStringByName(context, "haf_error_code_" + code, R.string.haf_error_code_UNKNOWN);
	}
}
