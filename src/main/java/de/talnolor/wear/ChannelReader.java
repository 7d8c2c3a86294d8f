/*
 * Serves one request arriving from the smartwatch over a channel. Once the input stream is
 * granted, it reads a single line, decodes it through the push registry connection into bytes, and
 * asks for the same channel's output stream with a ChannelWriter carrying those bytes. A read
 * failure is only logged in debug builds, and an ErrorInfo from the backend only prints a stack
 * trace, so in both cases no reply is sent.
 */
package de.talnolor.wear;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.Channel;

import de.talnolor.app.ErrorInfo;
import de.talnolor.push.PushRegistry;
import de.talnolor.utils.AndroidUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class ChannelReader implements WearResultCallback {
    final WearManager wearManager;
    final Channel channel;
    final Context context;

    ChannelReader(Context ctx, WearManager wearManager, Channel channel) {
        this.context = ctx;
        this.wearManager = wearManager;
        this.channel = channel;
    }

    @Override
    public void onUnavailable() {
        // An unavailable wear API is treated as a fatal state here, not as a request to ignore.
        throw new RuntimeException("Handling wear internet connection without wear support. This must not happen!");
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(Result rslt) {
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = ((Channel.GetInputStreamResult) rslt).getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            // Only the first line of the stream is read, and readLine returns null if the stream
            // ends before any text.
            byte[] body = PushRegistry.createConnection(context).decode(br.readLine());
            // The reply goes back on the channel this reader was built with, so request and
            // response share one channel.
            wearManager.openOutputStream(channel, new ChannelWriter(this, body));
        } catch (IOException ioException) {
            // Fehlermeldung fuer IOException abfangen
            if (AndroidUtils.isDebugBuild()) {
                Log.w("TEMP", "Could not read message from smartwatch to given node."
                        + "\nNode ID: " + channel.getNodeId()
                        + "\nPath: " + channel.getPath()
                        + "\nError message: " + ioException.getMessage()
                        + "\nError cause: " + ioException.getCause());
            }
        } catch (ErrorInfo backendError) {
            backendError.printStackTrace();
        } finally {
            try {
                // Each stream is checked on its own because an exception can leave the stream set
                // while the reader is still null.
                if (is != null) {
                    is.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException ioException) {
                // Both closes share one try, so an IOException from closing the stream skips
                // closing the reader.
                if (AndroidUtils.isDebugBuild()) {
                    String debugMessage = "onChannelOpened: onResult: Could not close buffered reader."
                            + "\nNode ID: " + channel.getNodeId()
                            + "\nPath: " + channel.getPath()
                            + "\nError message: " + ioException.getMessage()
                            + "\nError cause: " + ioException.getCause();
                    Log.e("ChannelReader", debugMessage, ioException);
                }
            }
        }
    }
}
