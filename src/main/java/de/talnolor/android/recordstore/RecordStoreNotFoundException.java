package de.talnolor.android.recordstore;

/**
 * The record store does not exist or could not be opened.
 */
public class RecordStoreNotFoundException extends RecordStoreException {

    public RecordStoreNotFoundException(String message) {
        super(message);
    }
}
