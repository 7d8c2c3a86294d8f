/*
 * Runs an alternative-connection request: RequestOptions become an HCI request, HciClient sends
 * it, and the answer goes to the builder's parser, whose return value is discarded. Failures reach
 * only the optional listener, ErrorInfo as an app error and anything else as UNKNOWN with the
 * exception message.
 */
package de.talnolor.push;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.options.RequestOptions;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.requests.AlternativeRequestBuilder;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

public class RequestExecutor {
  public static void execute(Context context, RequestOptions options, TalnolorConnection talnolorConnection, RequestListener requestListener) {
    // There is no else branch: with HCI off nothing is sent and the listener receives no callback.
    if (AppConfig.getInstance().isHciEnabled()) {
      AlternativeRequestBuilder builder = HciClientProvider.getAlternativeRequestBuilder(context);
      try {
        HCIRequest request = builder.buildRequest(options);
        HCIResult result = new HciClient(context).execute(talnolorConnection, request, requestListener);
        builder.getParser().parse(result);
      } catch (ErrorInfo e) {
        if (requestListener != null) {
          requestListener.onAppError(e);
        }
      } catch (Throwable th) {
        if (requestListener != null) {
          requestListener.onRequestError(new RequestError(RequestErrorCode.UNKNOWN, th.getMessage()));
        }
      }
    }
  }
}
