/*
 * Builds a token login request; setToken stores the token in the userToken field, which is marked
 * @Expose for Gson.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class UserTokenLoginRequestData extends TokenizedLoginRequestData {

    @Expose
    private String userToken;

    public static class Builder extends TokenizedLoginRequestData.Builder {
        public Builder() {
            super(new UserTokenLoginRequestData());
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public Builder setToken(String token) {
            // Guards the cast, so data of another class is left unchanged and the builder is still
            // returned.
            if (data instanceof UserTokenLoginRequestData) {
                ((UserTokenLoginRequestData) data).userToken = token;
            }
            return this;
        }
    }
}
