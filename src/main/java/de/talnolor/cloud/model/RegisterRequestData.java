/*
 * Registration request holding user name and password as exposed Gson fields; its builder fills
 * one new instance through chained setters and applies no checks to the values.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class RegisterRequestData extends BaseRequestData {

    @Expose
    private String user;
    @Expose
    private String passwd;

    /**
     * Unlike the login builder, this extends BaseRequestData$Builder, not MobileRequestData$Builder.
     */
    public static class Builder extends
            BaseRequestData.Builder<RegisterRequestData, Builder> {
        public Builder() {
            super(new RegisterRequestData());
        }

        @Override
        protected Builder getThis() {
            // The self-reference keeps the concrete Builder type through chained base methods.
            return this;
        }

        public Builder setUser(String user) {
            data.user = user;
            return this;
        }

        public Builder setPasswd(String passwd) {
            data.passwd = passwd;
            return this;
        }
    }
}
