package de.talnolor.push.hci;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.hci.model.HCIError;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.utils.StringUtils;

import java.util.Hashtable;

/**
 * Posts HCI requests as JSON to the server that the settings name (URL_HCI_SERVER and
 * URL_HCI_DOCUMENT) and reads the answer. Only fields marked @Expose are written or read, and
 * only those that the configured HCI_VERSION has (@Since).
 */
public class HciClient {

    public HciClient(Context context) {
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setVersion(AppConfig.getInstance().getDouble("HCI_VERSION", 1.1))
                .create();
    }

    public String toJson(HCIRequest request) {
        return createGson().toJson(request);
    }

    /**
     * Posts the request and reads the answer (see readResult). The listener, when there is one,
     * hears of the start and gets the answer's bytes; errors are left to the caller.
     */
    public HCIResult execute(TalnolorConnection connection, HCIRequest request, RequestListener listener) throws ErrorInfo {
        String url = new TalnolorRequestParams(AppConfig.getInstance().getString("URL_HCI_SERVER"),
                AppConfig.getInstance().getString("URL_HCI_DOCUMENT")).getUrl();
        Hashtable<String, String> headers = new Hashtable<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        if (listener != null) {
            listener.onStart();
        }
        byte[] answer = connection.post(url, headers, StringUtils.stringToBytes(toJson(request)));
        if (listener != null) {
            listener.onData(answer);
        }
        return readResult(answer);
    }

    /**
     * A general error of the answer (any err other than OK) throws an ErrorInfo with code -1 and
     * the server's errTxt, or else the error's name, as its text, and the answer as its response
     * data; so does an answer that is no HCI result ("PARSE"). The errors of single service frames
     * are left to the caller.
     */
    HCIResult readResult(byte[] answer) throws ErrorInfo {
        HCIResult result;
        try {
            result = createGson().fromJson(StringUtils.bytesToString(answer), HCIResult.class);
        } catch (JsonParseException e) {
            result = null;
        }
        if (result == null) {
            throw new ErrorInfo(-1, "PARSE", answer);
        }
        if (result.getErr() != HCIError.OK) {
            String text = result.getErrTxt() != null ? result.getErrTxt() : String.valueOf(result.getErr());
            throw new ErrorInfo(-1, text, answer);
        }
        return result;
    }
}
