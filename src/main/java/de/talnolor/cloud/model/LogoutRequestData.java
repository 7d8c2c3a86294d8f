/*
 * Logout request that carries only the user token, set through the builder's setToken and included
 * by Gson via @Expose.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class LogoutRequestData extends MobileRequestData {

    @Expose
    private String userToken;

    public static class Builder extends MobileRequestData.Builder<LogoutRequestData,
            Builder> {
        public Builder() {
            // The builder fills only the instance created here; each setter returns the same
            // builder.
            super(new LogoutRequestData());
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Fills userToken; the setter name differs from the field it writes.
         */
        public Builder setToken(String userToken) {
            data.userToken = userToken;
            return this;
        }
    }
}
