package de.talnolor.cloud.model;

public class LogoutRequestData$Builder extends MobileRequestData$Builder<LogoutRequestData,
        LogoutRequestData$Builder> {
    public LogoutRequestData$Builder() {
        super(new LogoutRequestData());
    }

    @Override
    protected LogoutRequestData$Builder getThis() {
        return this;
    }

    /**
     * Fills userToken; the setter name differs from the field it writes.
     */
    public LogoutRequestData$Builder setToken(String userToken) {
        data.userToken = userToken;
        return this;
    }
}
