/*
 * Builds a one-line description of a journey request. It joins the formatted request time and the
 * name of the first direction location, putting the options divider between them only when both
 * are non-empty.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;

public class RouteDescription implements Describable
{
    Context context;
    JourneyRequest request;

    public RouteDescription(Context context, JourneyRequest request)
    {
        this.context = context;
        this.request = request;
    }

    @Override
    public String getDescription()
    {
        String s = "";
        String divider = context.getString(R.string.haf_options_divider);

        String timeDescription = DisplayFormatter.formatRequestTime(context, request);
        // s is still empty here, so no divider comes before the time text.
        if (s.length() > 0 && timeDescription.length() > 0) {
            s += divider;
        }
        s += timeDescription;

        String dirDesc = getDirectionText();
        // Example: time text "10:00" and a direction text give "10:00", divider, direction text;
        // with no direction locations only the time remains.
        if (s.length() > 0 && dirDesc.length() > 0) {
            s += divider;
        }
        s += dirDesc;

        return s;
    }

    private String getDirectionText()
    {
        Location[] locations = request.getDirectionLocations();
        if (locations == null || locations.length == 0) {
            return "";
        }
        // Only the first direction location is named, even if there are more.
        return context.getString(R.string.haf_direction_description, locations[0].getName());
    }
}
