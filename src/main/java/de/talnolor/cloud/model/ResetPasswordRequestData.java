/*
 * Password reset request naming the account by userName plus a sendEmail flag; the builder fills
 * one new instance through chained setters and Gson writes both exposed fields.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class ResetPasswordRequestData extends BaseRequestData {

    @Expose
    private String userName;
    /**
     * Primitive boolean, so it stays false until setSendEmail(true) is called.
     */
    @Expose
    private boolean sendEmail;

    /**
     * Identifies the account by userName only; no token is set by this builder.
     */
    public static class Builder extends BaseRequestData.Builder<ResetPasswordRequestData,
            Builder> {
        public Builder() {
            super(new ResetPasswordRequestData());
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setUserName(String userName) {
            data.userName = userName;
            return this;
        }

        public Builder setSendEmail(boolean sendEMail) {
            data.sendEmail = sendEMail;
            return this;
        }
    }
}
