/*
 * Copies streams in 8 KiB chunks and returns the byte count, and closes Closeables while ignoring
 * failures. Neither copy method closes the streams it is given.
 */
package de.talnolor.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.talnolor.data.callback.SearchCallback;

public class StreamUtils
{
	public static long copy(InputStream input, OutputStream output) throws IOException
	{
        // A null listener and size -1 turn off progress tracking.
        return copyWithProgress(input, output, null, -1);
    }

    public static long copyWithProgress(InputStream input, OutputStream output, SearchCallback progressListener, int filesize) throws IOException
	{
        int cnt = -1;
        int nextProgress = -1;
        int progressStep = -1;
		if (filesize > 0) {
            // only track progress if the size is known
			cnt = 0;
			// Checkpoints fall every fiftieth of the file size; for example, 100000 bytes gives a
			// step of 2000.
			nextProgress = filesize / 50;
            progressStep = nextProgress;
		}

		long total = 0;
		byte[] buffer = new byte[8*1024];
		int n = 0;

		while ((n = input.read(buffer)) != -1) {
			output.write(buffer, 0, n);
            total += n;

			if (cnt != -1) {
                cnt += n;
				// Once the bytes copied pass the current checkpoint, the checkpoint moves forward
				// by one step.
				if (progressListener != null && nextProgress != -1 && cnt > nextProgress) {
                    nextProgress += progressStep;
				}
			}
		}
		return total;
	}

	/**
	 * Null is ignored, and any Throwable thrown by close is swallowed.
	 */
	public static void closeQuietly(Closeable closeable)
	{
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Throwable t) {
			//no-op
		}
	}
}
