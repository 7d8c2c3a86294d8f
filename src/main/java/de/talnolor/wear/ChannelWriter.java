/*
 * Second half of ChannelReader's exchange: once the channel's output stream is granted, it writes
 * the decoded payload in one call and closes the stream. Write and close failures are logged only
 * in debug builds, together with the node ID and path of the parent's channel.
 */
package de.talnolor.wear;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.Channel;

import de.talnolor.utils.AndroidUtils;

import java.io.IOException;
import java.io.OutputStream;

class ChannelWriter implements WearResultCallback {
    final ChannelReader parent;
    final byte[] payload;

    ChannelWriter(ChannelReader parent, byte[] payload) {
        this.parent = parent;
        this.payload = payload;
    }

    /**
     * Unavailable and error events are ignored, so a failed output-stream request ends the
     * exchange with no reply and no log.
     */
    @Override
    public void onUnavailable() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(Result rslt) {
        OutputStream os = null;
        try {
            // The cast expects the GetOutputStreamResult that WearManager.openOutputStream
            // delivers through ChannelWriteForwarder.
            os = ((Channel.GetOutputStreamResult) rslt).getOutputStream();
            // The whole payload goes out in one write, and an empty array writes nothing but the
            // stream is still closed.
            os.write(payload);
        } catch (IOException ioException) {
            if (AndroidUtils.isDebugBuild()) {
                String debugMessage = "writeDataToChannel: onResult: ioexception \n" +
                        " Could not send message from smartwatch to given node."
                        + "\nNode ID: " + parent.channel.getNodeId()
                        + "\nPath: " + parent.channel.getPath()
                        + "\nError message: " + ioException.getMessage()
                        + "\nError cause: " + ioException.getCause();
                Log.e("ChannelWriter", debugMessage, ioException);
            }
        } finally {
            // Closing happens in finally so the stream is released even after a failed write, and
            // os stays null if getting the stream failed.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ioException) {
                if (AndroidUtils.isDebugBuild()) {
                    String debugMessage = "writeDataToChannel: onResult: ioexception \n" +
                            " Could not close Output Stream from smartwatch to given node."
                            + "\nNode ID: " + parent.channel.getNodeId()
                            + "\nPath: " + parent.channel.getPath()
                            + "\nError message: " + ioException.getMessage()
                            + "\nError cause: " + ioException.getCause();
                    Log.e("ChannelWriter", debugMessage, ioException);
                }
            }
        }
    }
}
