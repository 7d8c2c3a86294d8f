/*
 * Request body of three strings (user token, data safe key, auth key), filled by the nested
 * Builder's chained setters; build returns the very object the setters wrote into.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class DataReadRequestData extends BaseRequestData {

    @Expose
    private String userToken;
    @Expose
    private String dataSafeKey;
    @Expose
    private String authKey;

    public static class Builder extends BaseRequestData.Builder<DataReadRequestData,
            Builder> {
        public Builder() {
            super(new DataReadRequestData());
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setUserToken(String userToken) {
            data.userToken = userToken;
            return this;
        }

        public Builder setDataSafeKey(String dataSafeKey) {
            data.dataSafeKey = dataSafeKey;
            return this;
        }

        public Builder setAuthKey(String authKey) {
            data.authKey = authKey;
            return this;
        }
    }
}
