package de.talnolor.cloud.model;

public class RefreshLoginRequestData$Builder extends MobileRequestData$Builder<RefreshLoginRequestData,
        RefreshLoginRequestData$Builder> {
    public RefreshLoginRequestData$Builder() {
        super(new RefreshLoginRequestData());
    }

    @Override
    protected RefreshLoginRequestData$Builder getThis() {
        return this;
    }

    /**
     * Writes userToken, the same field the logout and unregister builders set.
     */
    public RefreshLoginRequestData$Builder setToken(String token) {
        data.userToken = token;
        return this;
    }
}
