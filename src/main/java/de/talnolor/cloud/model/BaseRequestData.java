package de.talnolor.cloud.model;

/**
 * Base of the cloud server's request bodies. Each one is filled through its Builder.
 */
public abstract class BaseRequestData {

    public abstract static class Builder<T extends BaseRequestData, B extends Builder<T, B>> {

        protected final T data;

        protected Builder(T data) {
            this.data = data;
        }

        protected abstract B getThis();

        public T build() {
            return data;
        }
    }
}
