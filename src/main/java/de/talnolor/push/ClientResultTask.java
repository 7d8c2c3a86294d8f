/*
 * Reads a channel's input stream to its end on whatever thread runs it and stores the bytes as the
 * parent session's response, then reports success. A read failure goes to the parent's callback as
 * an error instead, and the stream is closed either way.
 */
package de.talnolor.push;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.Channel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole answer from the channel into the session's response.
 */
class ClientResultTask implements Runnable {

    final ExecutorConnectedListener parent;
    final Result result;

    ClientResultTask(ExecutorConnectedListener parent, Result result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        try (InputStream in = ((Channel.GetInputStreamResult) result).getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The response is stored before onSuccess so the callback can already read it.
            this.parent.session.response = out.toByteArray();
            this.parent.callback.onSuccess();
        } catch (IOException e) {
            this.parent.callback.onError(e);
        }
    }
}
