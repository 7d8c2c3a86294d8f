package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * Describes the options of a connection request, e.g. its product selection. Subclasses may build
 * the text differently.
 */
public class ConnectionRequestBase implements Describable {

	protected final Context context;
	protected final ConnectionRequest request;

	public ConnectionRequestBase(Context context, ConnectionRequest request) {
		this.context = context;
		this.request = request;
	}

	@Override
	public String getDescription() {
		return buildText();
	}

	@NonNull
	protected String buildText() {
		StringBuilder text = new StringBuilder();
		appendText(text);
		return text.toString();
	}

	/** Appends the request's option texts, divided by the options divider. */
	protected void appendText(StringBuilder text) {
		String products = DisplayFormatter.formatProductNames(context, request);
		if (products.length() > 0) {
			if (text.length() > 0) {
				text.append(context.getString(de.talnolor.common.R.string.haf_options_divider));
			}
			text.append(products);
		}
	}
}
