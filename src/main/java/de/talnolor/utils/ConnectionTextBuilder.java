/*
 * Builds the text for a connection request as a plain String by letting the inherited appendText
 * fill a new StringBuilder, with context and request passed to the base class.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionTextBuilder extends ConnectionRequestBase {

    public ConnectionTextBuilder(Context context, ConnectionRequest request) {
        super(context, request);
    }

    @NonNull
    @Override
    protected String buildText() {
        StringBuilder text = new StringBuilder();
        appendText(text);
        return text.toString();
    }

}
