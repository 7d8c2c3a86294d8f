/*
 * Request body with the same three strings as the read request plus dataSafeValue. The nested
 * Builder writes each field straight into one instance, and build returns that instance, so a
 * setter called after build still changes it.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class DataSaveRequestData extends BaseRequestData {

    @Expose
    private String userToken;
    @Expose
    private String dataSafeKey;
    @Expose
    private String authKey;
    @Expose
    private String dataSafeValue;

    public static class Builder extends
            BaseRequestData.Builder<DataSaveRequestData, Builder> {
        public Builder() {
            super(new DataSaveRequestData());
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

        public Builder setDataSafeValue(String dataSafeValue) {
            data.dataSafeValue = dataSafeValue;
            return this;
        }
    }
}
