package de.talnolor.emergencycontact.gethelp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.Html;

import de.talnolor.android.arriva.R;
import de.talnolor.location.CurrentLocation;
import de.talnolor.utils.DisplayFormatter;

public class MessageFormatter {
	private final Context context;

	public MessageFormatter(@NonNull Context context) {
		this.context = context;
	}

	/**
	 * Annotated for a worker thread; LocationFetchTask calls it from one. The template receives
	 * formatted coordinates, accuracy and level, in that order, and is parsed as HTML. An unknown
	 * level (negative) is left out of the message.
	 */
	@WorkerThread
	public CharSequence formatMessage(@NonNull CurrentLocation location, int level) {
		return Html.fromHtml(context.getString(
				level < 0 ? R.string.haf_emergency_message_template_no_battery : R.string.haf_emergency_message_template,
				DisplayFormatter.formatGeoCoordinate(context, location.getGeoPoint()),
				location.getAccuracy(),
				level
		));
	}

	public CharSequence getNoLocationMessage() {
		return context.getString(R.string.haf_emergency_no_location_available);
	}

	public CharSequence getUpdatingMessage() {
		return context.getString(R.string.haf_emergency_location_update_in_progress);
	}
}
