package de.talnolor.android.recordstore;

/**
 * The record id is not in the store.
 */
public class InvalidRecordIdException extends RecordStoreException {

    public InvalidRecordIdException(String message) {
        super(message);
    }
}
