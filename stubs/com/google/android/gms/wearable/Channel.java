// Stand-in for Play services' com.google.android.gms.wearable.Channel: a two-way byte stream
// between the phone and a watch node, made of two pairs of piped streams. The watch's end is
// getWatchInput/getWatchOutput.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class Channel {

    public interface GetInputStreamResult extends Result {
        InputStream getInputStream();
    }

    public interface GetOutputStreamResult extends Result {
        OutputStream getOutputStream();
    }

    private static final int PIPE_SIZE = 1 << 16;

    private final String nodeId;
    private final String path;
    private final PipedInputStream phoneInput = new PipedInputStream(PIPE_SIZE);
    private final PipedOutputStream watchOutput = new PipedOutputStream();
    private final PipedInputStream watchInput = new PipedInputStream(PIPE_SIZE);
    private final PipedOutputStream phoneOutput = new PipedOutputStream();

    Channel(String nodeId, String path) throws IOException {
        this.nodeId = nodeId;
        this.path = path;
        watchOutput.connect(phoneInput);
        phoneOutput.connect(watchInput);
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getPath() {
        return path;
    }

    public PendingResult<GetInputStreamResult> getInputStream(GoogleApiClient client) {
        return new PendingResult<GetInputStreamResult>(new GetInputStreamResult() {
            @Override
            public InputStream getInputStream() {
                return phoneInput;
            }
        });
    }

    public PendingResult<GetOutputStreamResult> getOutputStream(GoogleApiClient client) {
        return new PendingResult<GetOutputStreamResult>(new GetOutputStreamResult() {
            @Override
            public OutputStream getOutputStream() {
                return phoneOutput;
            }
        });
    }

    /**
     * The streams stay usable; the watch reads to their end.
     */
    public void close(GoogleApiClient client, int errorCode) {
    }

    /**
     * What the phone writes arrives here.
     */
    public InputStream getWatchInput() {
        return watchInput;
    }

    /**
     * What is written here arrives at the phone.
     */
    public OutputStream getWatchOutput() {
        return watchOutput;
    }
}
