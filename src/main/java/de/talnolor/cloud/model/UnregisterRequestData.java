/*
 * Builds an unregister request: the builder creates one data object and fills its userToken field,
 * which is marked @Expose for Gson.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class UnregisterRequestData extends BaseRequestData {

    @Expose
    private String userToken;

    public static class Builder extends
            BaseRequestData.Builder<UnregisterRequestData, Builder> {
        public Builder() {
            super(new UnregisterRequestData());
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setUserToken(String userToken) {
            // Calling this again overwrites the earlier token.
            data.userToken = userToken;
            return this;
        }
    }
}
