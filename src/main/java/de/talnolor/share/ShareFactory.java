/*
 * create builds a subject and a text from a Location once; share later hands both to a
 * ShareAction. The name serves as the subject. The text adds a geo: link on a line of its own when
 * the location has a position.
 */
package de.talnolor.share;

import android.content.Context;
import android.net.Uri;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;

import java.util.Locale;

/**
 * The shareable text of a location: its name and, when its position is known, a geo: link to it.
 */
public class ShareFactory {

    private final String subject;
    private final String text;

    private ShareFactory(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    public static ShareFactory create(Context context, Location location) {
        // A null name becomes empty, so the text and the encoded label never contain "null".
        String name = location.getName() != null ? location.getName() : "";
        GeoPoint point = location.getGeoPoint();
        if (point == null) {
            return new ShareFactory(name, name);
        }
        // Locale.US forces a dot as the decimal separator; for example, 52.52 and 13.405 give
        // "52.520000,13.405000".
        String coordinates = String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
        // The name is percent-encoded in the label, so spaces or parentheses in it cannot break
        // the link.
        String link = "geo:" + coordinates + "?q=" + coordinates + "(" + Uri.encode(name) + ")";
        // With an empty name, the text is the link alone, with no leading newline.
        return new ShareFactory(name, name.length() > 0 ? name + "\n" + link : link);
    }

    public void share(ShareAction action) {
        action.share(subject, text);
    }
}
