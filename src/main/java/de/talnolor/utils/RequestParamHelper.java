/*
 * Builds request parameters: addClientInfo adds client device details to outgoing
 * TalnolorRequestParams, and getVhParameter pulls the VH value out of a URI's query.
 */
package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import de.talnolor.app.AppConfig;
import de.talnolor.push.TalnolorRequestParams;

public class RequestParamHelper {

    public static void addClientInfo(Context context, TalnolorRequestParams params) {
        // Every parameter is skipped unless the microedition.platform system property is set;
        // clientSystem reads e.g. "Android28" on API level 28.
        if (System.getProperty("microedition.platform") != null) {
            params.addParameter("htype", System.getProperty("microedition.platform"));

            if (AppConfig.getInstance().hasKey("CLIENTLAYOUT")) {
                params.addParameter("clientLayout", AppConfig.getInstance().getString("CLIENTLAYOUT"));
            }

            params.addParameter("clientType", "ANDROID");
            params.addParameter("clientDevice", System.getProperty("microedition.platform"));
            params.addParameter("clientSystem", "Android" + Build.VERSION.SDK_INT);
        }
    }

    public static String getVhParameter(Uri data) {
        String streamId = null;
        String[] split = StringUtils.split(data.getEncodedQuery(), "&");
        // A later VH= entry overwrites an earlier one, the name match is case-sensitive, and null
        // is returned when none is present.
        for (int i = 0; i < split.length; i++) {
            if (split[i].startsWith("VH=")) {
                streamId = TalnolorRequestParams.decode(split[i].substring(3));
            }
        }

        if (streamId != null) {
            // Any + left after decoding becomes a space, so "a+b" yields "a b".
            streamId = streamId.replaceAll("\\+", " ");
        }

        return streamId;
    }

}
