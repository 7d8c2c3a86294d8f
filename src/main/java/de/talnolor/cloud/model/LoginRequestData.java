/*
 * Login request carrying user name and password; its builder fills one fresh instance through
 * chained setters, and @Expose lets Gson include both fields.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class LoginRequestData extends MobileRequestData {

    @Expose
    private String user;
    @Expose
    private String passwd;

    /**
     * User and password are stored as given, with no null or empty check.
     */
    public static class Builder extends MobileRequestData.Builder<LoginRequestData,
            Builder> {
        public Builder() {
            super(new LoginRequestData());
        }

        @Override
        protected Builder getThis() {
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
