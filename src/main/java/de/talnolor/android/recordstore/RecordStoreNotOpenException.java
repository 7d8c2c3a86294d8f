package de.talnolor.android.recordstore;

/**
 * The record store is not open.
 */
public class RecordStoreNotOpenException extends RecordStoreException {

    public RecordStoreNotOpenException(String message) {
        super(message);
    }
}
