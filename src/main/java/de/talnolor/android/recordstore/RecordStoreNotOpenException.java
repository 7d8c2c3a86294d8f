package de.talnolor.android.recordstore;

/**
 * The record store is not open, or was asked for an unsupported enumeration.
 */
public class RecordStoreNotOpenException extends RecordStoreException {

    public RecordStoreNotOpenException(String message) {
        super(message);
    }
}
