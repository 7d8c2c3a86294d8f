package de.talnolor.hci.mappers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Channel;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushMessages;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResultFrame;

import java.util.List;

/**
 * Reads the answers to the subscription requests of SubscriptionRequestBuilder. A frame with an
 * error throws an ErrorInfo with the server's errTxt, or else the error's name. The parsers for
 * channels and subscription lists belong to requests this HCI version does not offer, so they
 * throw like those requests do.
 */
public class SubscriptionMapper {

    private static HCIServiceResultFrame frame(HCIResult result, int index) throws ErrorInfo {
        HCIServiceResultFrame frame = result.getSvcResL().get(index);
        if (frame.getErr() != HCIServiceError.OK) {
            throw new ErrorInfo(-1, frame.getErrTxt() != null ? frame.getErrTxt() : String.valueOf(frame.getErr()));
        }
        return frame;
    }

    /**
     * The id a SubscrCreate or SubscrUpdate answer gives, res {"subscrId": 12}.
     */
    public String parseSubscriptionId(HCIResult result) throws ErrorInfo {
        return frame(result, 0).getRes().get("subscrId").getAsString();
    }

    /**
     * "OK" for an answer without error.
     */
    public String parseStatus(HCIResult result) throws ErrorInfo {
        return String.valueOf(frame(result, 0).getErr());
    }

    /**
     * The user id a SubscrUserCreate or SubscrUserUpdate answer gives, res {"userId": "..."}.
     */
    public String parseUserId(HCIResult result) throws ErrorInfo {
        JsonObject res = frame(result, 0).getRes();
        return res.get("userId").getAsString();
    }

    /**
     * The answer to SubscriptionRequestBuilder.createSearchRequest: frame 0 is the search, each
     * further frame the details of one subscription, res {"subscrId": 12, "status": "ACTIVE",
     * "jnySubscr"|"conSubscr"|"intvlSubscr"|"statSubscr": {...}, "msgL": [{"txt", "date",
     * "time"}]}. The part that is present gives the push type (1, 2, 3, 4).
     */
    public PushMessages parseSubscriptionDetails(HCIResult result) throws ErrorInfo {
        PushMessages messages = new PushMessages();
        frame(result, 0);
        for (int i = 1; i < result.getSvcResL().size(); i++) {
            JsonObject res = frame(result, i).getRes();
            String id = res.get("subscrId").getAsString();
            int type = res.has("jnySubscr") ? 1 : res.has("conSubscr") ? 2 : res.has("intvlSubscr") ? 3 : res.has("statSubscr") ? 4 : 0;
            messages.add(id, type, res.has("status") ? res.get("status").getAsString() : null);
            if (res.has("msgL")) {
                for (JsonElement element : res.getAsJsonArray("msgL")) {
                    JsonObject message = element.getAsJsonObject();
                    DateTime received = HciConverter.parseDateTime(message.get("date").getAsString(), message.get("time").getAsString());
                    messages.addMessage(id, message.get("txt").getAsString(), received, received);
                }
            }
        }
        return messages;
    }

    public Channel parseChannel(HCIResult result) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public List<Channel> parseChannels(HCIResult result) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public boolean parseDeleteResult(HCIResult result) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }

    public List<String> parseSubscriptionIds(HCIResult result) {
        throw new IllegalArgumentException("Not implemented in this HCI Version");
    }

    public List<PushSubscription> parseSubscriptions(HCIResult result) {
        throw new IllegalArgumentException("Not implemented in this HCI Version");
    }
}
