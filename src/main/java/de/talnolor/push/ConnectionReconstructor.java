/*
 * Rebuilds a Connection from a ConnectionRequest by sending it through HciClient and parsing the
 * HCI answer, reporting request failures to the optional RequestListener and returning null. The
 * two shorter overloads lead into the five-argument version. One derives the request from the old
 * connection's reconstruction key and keeps that connection; the other passes null for it. When an
 * old connection is given, its journeys' stop lists are copied onto the matching journeys of the
 * rebuilt one. Only the HCI path exists: with HCI disabled the call throws
 * UnsupportedOperationException.
 */
package de.talnolor.push;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.Journey;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.requests.ConnectionRequestBuilder;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

public class ConnectionReconstructor {
  public static Connection reconstruct(Context context, Connection connection, TalnolorConnection talnolorConnection, RequestListener requestListener) {
    // Keeps the original connection so its journey stops can be carried over after parsing; the
    // request is built from its getRecKey value.
    return reconstruct(context, ConnectionRequest.fromReconstructionKey(connection.getRecKey()), connection, talnolorConnection, requestListener);
  }

  public static Connection reconstruct(Context context, ConnectionRequest connectionRequest, TalnolorConnection talnolorConnection, RequestListener requestListener) {
    // With no old connection there is nothing to merge, so a parsed result with sections is
    // returned without further changes.
    return reconstruct(context, connectionRequest, null, talnolorConnection, requestListener);
  }

  /**
   * Returns the rebuilt connection, or null when parsing yields nothing, the result has no
   * sections, the service frame reports an error, or an exception is caught.
   */
  public static Connection reconstruct(Context context, ConnectionRequest connectionRequest, Connection connection, TalnolorConnection talnolorConnection, RequestListener requestListener) {
    Connection reconstructed;
    if (AppConfig.getInstance().isHciEnabled()) {
      ConnectionRequestBuilder connectionRequestBuilder = HciClientProvider.getConnectionRequestBuilder(context);
      try {
        HCIRequest request = connectionRequestBuilder.buildRequest(connectionRequest);
        HCIResult result = new HciClient(context).execute(talnolorConnection, request, requestListener);
        // Parsing runs when there is no result, when the result list does not hold exactly one
        // frame, or when that single frame reports OK; only a single frame carrying an error takes
        // the else branch.
        if (result == null || result.getSvcResL().size() != 1 || ((HCIServiceResultFrame) result.getSvcResL().get(0)).getErr() == HCIServiceError.OK) {
          reconstructed = connectionRequestBuilder.getParser().parse(result);
          if (reconstructed == null) {
            if (requestListener != null) {
              requestListener.onRequestError(new RequestError(RequestErrorCode.RESPONSE_EMPTY, ""));
            }
          } else if (reconstructed.getSectionCount() == 0) {
            if (requestListener != null) {
              requestListener.onRequestError(new RequestError(RequestErrorCode.SOT_RECONSTRUCTION_FAILED, "H890"));
            }
            reconstructed = null;
          } else if (connection != null) {
            // Pair the journeys of both connections in order and carry the old journey details over
            int i = 0;
            int reconstructedIndex = 0;
            // Two cursors advance independently, each skipping non-Journey sections, so the n-th
            // journey of one side is paired with the n-th journey of the other. Example: old
            // [walk, J1, J2] and new [J1', walk, J2'] give the pairs (J1', J1), then (J2', J2);
            // the loop ends as soon as either side runs out.
            while (reconstructedIndex < reconstructed.getSectionCount() && i < connection.getSectionCount()) {
              while (reconstructedIndex < reconstructed.getSectionCount() && !(reconstructed.getSection(reconstructedIndex) instanceof Journey)) {
                reconstructedIndex++;
              }
              while (i < connection.getSectionCount() && !(connection.getSection(i) instanceof Journey)) {
                i++;
              }
              // Needed because the skip loops may have run past the end; extra journeys on the
              // longer side keep their own stops.
              if (reconstructedIndex < reconstructed.getSectionCount() && i < connection.getSectionCount()) {
                ((Journey) reconstructed.getSection(reconstructedIndex)).setAllStops(((Journey) connection.getSection(i)).getAllStops());
              }
              // Step past the pair just used so the next pass searches for the following journey
              // on each side.
              reconstructedIndex++;
              i++;
            }
          }
        } else {
          // The error text of the single service frame is passed on under code UNKNOWN.
          requestListener.onRequestError(new RequestError(RequestErrorCode.UNKNOWN, ((HCIServiceResultFrame) result.getSvcResL().get(0)).getErrTxt()));
          reconstructed = null;
        }
      } catch (ErrorInfo e) {
        reconstructed = null;
        // A cancelled connection produces no app-error callback, so cancelling does not show up as
        // an error.
        if (!talnolorConnection.isCancelled() && requestListener != null) {
          requestListener.onAppError(e);
        }
      } catch (Throwable e2) {
        // Any other exception, from building, executing or parsing, becomes an UNKNOWN request
        // error carrying the exception message.
        if (requestListener != null) {
          requestListener.onRequestError(new RequestError(RequestErrorCode.UNKNOWN, e2.getMessage()));
        }
        reconstructed = null;
      }
    } else {
      throw new UnsupportedOperationException("Connection reconstruction only implemented for HCI.");
    }
    return reconstructed;
  }
}
