/*
 * Produces the text for a ConnectionRequest by handing a fresh StringBuilder to the inherited
 * appendText and returning what it collected; the context and request go straight to the base
 * constructor.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionTextBuilder2 extends ConnectionRequestBase {

    public ConnectionTextBuilder2(Context context, ConnectionRequest pRequest) {
        super(context, pRequest);
    }

    @Override
    @NonNull
    protected String buildText() {
        StringBuilder stringbuilder = new StringBuilder();

        appendText(stringbuilder);

        return stringbuilder.toString();
    }


}
