package de.talnolor.cloud.model;

/**
 * Base of the requests a mobile client sends for its login session.
 */
public abstract class MobileRequestData extends BaseRequestData {

    public abstract static class Builder<T extends MobileRequestData, B extends Builder<T, B>> extends BaseRequestData.Builder<T, B> {

        protected Builder(T data) {
            super(data);
        }
    }
}
