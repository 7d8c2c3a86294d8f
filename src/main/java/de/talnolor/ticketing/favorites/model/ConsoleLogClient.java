/*
 * Forwards JavaScript console messages from a ticket web page to the Android log under the tag
 * "WebView", adding the source line and file to each message. TicketViewBuilder installs it on
 * every HTML page it builds.
 */
package de.talnolor.ticketing.favorites.model;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class ConsoleLogClient
extends WebChromeClient {
    final TicketViewBuilder screen;

    ConsoleLogClient(TicketViewBuilder ticketViewBuilder) {
        this.screen = ticketViewBuilder;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(consoleMessage.message());
        stringBuilder.append(" | From line ");
        stringBuilder.append(consoleMessage.lineNumber());
        stringBuilder.append(" of ");
        stringBuilder.append(consoleMessage.sourceId());
        String message = stringBuilder.toString();
        // ERROR, WARNING and LOG map to Log.e, Log.w and Log.i. Any level not listed goes to
        // Log.wtf, and DEBUG and TIP are dropped.
        switch (consoleMessage.messageLevel()) {
            default: {
                Log.wtf("WebView", message);
                break;
            }
            case ERROR: {
                Log.e("WebView", message);
                break;
            }
            case WARNING: {
                Log.w("WebView", message);
                break;
            }
            case LOG: {
                Log.i("WebView", message);
                break;
            }
            case DEBUG: 
            case TIP: {}
        }
        // Returning true tells the WebView the message is handled.
        return true;
    }
}
