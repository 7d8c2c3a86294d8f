package de.talnolor.cloud.model;

/**
 * Identifies the account by userName only; no token is set by this builder.
 */
public class ResetPasswordRequestData$Builder extends BaseRequestData$Builder<ResetPasswordRequestData,
        ResetPasswordRequestData$Builder> {
    public ResetPasswordRequestData$Builder() {
        super(new ResetPasswordRequestData());
    }

    @Override
    protected ResetPasswordRequestData$Builder getThis() {
        return this;
    }

    public ResetPasswordRequestData$Builder setUserName(String userName) {
        data.userName = userName;
        return this;
    }

    public ResetPasswordRequestData$Builder setSendEmail(boolean sendEMail) {
        data.sendEmail = sendEMail;
        return this;
    }
}
