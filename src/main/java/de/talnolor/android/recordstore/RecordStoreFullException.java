package de.talnolor.android.recordstore;

/**
 * The record could not be stored.
 */
public class RecordStoreFullException extends RecordStoreException {

    public RecordStoreFullException(String message) {
        super(message);
    }
}
