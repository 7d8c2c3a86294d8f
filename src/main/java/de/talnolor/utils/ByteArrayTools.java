/*
 * Converts byte arrays to and from single-line Base64 text, and serializes a Serializable object
 * into such text. serializeToBase64 writes the object with Java serialization into memory and then
 * feeds the bytes through encodeBase64.
 */
package de.talnolor.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import lombok.SneakyThrows;

public final class ByteArrayTools
{
    public static String encodeBase64(byte[] data)
    {
        return StringUtils.bytesToString(Base64.encode(data, Base64.NO_WRAP));
    }

    public static byte[] decodeBase64(String data)
    {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * Lets the checked NotSerializableException rethrown below leave the method without a throws
     * clause.
     */
    @SneakyThrows
    public static String serializeToBase64(Serializable object)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
        } catch (NotSerializableException e) {
            // Rethrown unchanged so callers see the real type, while any other IOException is
            // wrapped in a RuntimeException.
            throw e;
        } catch (IOException e) {
            // The failing object is logged only in debug builds.
            if (AndroidUtils.isDebugBuild()) {
                Log.e("ByteArrayTools", "Exception while serializing " + object, e);
            }
            throw new RuntimeException(e);
        }
        return encodeBase64(bos.toByteArray());
    }
}
