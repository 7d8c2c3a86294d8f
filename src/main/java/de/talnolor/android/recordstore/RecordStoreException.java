package de.talnolor.android.recordstore;

/**
 * A record store operation failed. Unchecked, as the store's methods do not declare it.
 */
public class RecordStoreException extends RuntimeException {

    public RecordStoreException(String message) {
        super(message);
    }
}
