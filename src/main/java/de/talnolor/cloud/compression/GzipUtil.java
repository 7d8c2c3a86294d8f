/*
 * Compresses and decompresses whole byte arrays with GZIP entirely in memory, so each call returns
 * a fresh array. I/O failures, including input that is not valid GZIP data, come out as an
 * unchecked IllegalStateException.
 */
package de.talnolor.cloud.compression;

import de.talnolor.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
    public static byte[] compress(byte[] content) {
        OutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(os);
            gzipOutputStream.write(content);
            gzipOutputStream.flush();
            // Closing finishes the GZIP stream and writes its trailer, so os must not be read
            // before this point or the output is truncated.
            gzipOutputStream.close();
            return os.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs on both paths: after a successful close this is a second close, and on failure
            // it is the only one.
            StreamUtils.closeQuietly(gzipOutputStream);
        }
    }

    public static byte[] decompress(byte[] contentBytes) {
        InputStream gzipInputStream = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(
                    contentBytes));
            byte[] buffer = new byte[256];
            int len;
            // read returns -1 at the end of the data, so the loop copies chunks of up to 256 bytes
            // until the stream is exhausted.
            while ((len = gzipInputStream.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            StreamUtils.closeQuietly(gzipInputStream);
        }
    }
}
