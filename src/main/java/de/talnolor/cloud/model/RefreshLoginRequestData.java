/*
 * Request to renew a login with the user token; the builder writes it into the @Expose field
 * userToken, which Gson serializes.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class RefreshLoginRequestData extends MobileRequestData {

    @Expose
    private String userToken;

    public static class Builder extends MobileRequestData.Builder<RefreshLoginRequestData,
            Builder> {
        public Builder() {
            super(new RefreshLoginRequestData());
        }

        @Override
        protected Builder getThis() {
            // Returning this lets base-builder methods chain with this concrete type.
            return this;
        }

        /**
         * Writes userToken, the same field the logout and unregister builders set.
         */
        public Builder setToken(String token) {
            data.userToken = token;
            return this;
        }
    }
}
