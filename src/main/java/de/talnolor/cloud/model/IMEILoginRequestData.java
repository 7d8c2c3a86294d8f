/*
 * Builds a token login request; setToken stores the token in the loginToken field, which is marked
 * @Expose for Gson.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class IMEILoginRequestData extends TokenizedLoginRequestData {

    @Expose
    private String loginToken;

    public static class Builder extends TokenizedLoginRequestData.Builder {
        public Builder() {
            super(new IMEILoginRequestData());
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public Builder setToken(String token) {
            // Guards the cast, so data of another class is left unchanged and the builder is still
            // returned.
            if (data instanceof IMEILoginRequestData) {
                ((IMEILoginRequestData) data).loginToken = token;
            }
            return this;
        }

    }
}
