package de.talnolor.cloud.model;

/**
 * Needs only the user token; extends the base builder, not the mobile one.
 */
public class UnregisterRequestData$Builder extends
        BaseRequestData$Builder<UnregisterRequestData, UnregisterRequestData$Builder> {
    public UnregisterRequestData$Builder() {
        super(new UnregisterRequestData());
    }

    @Override
    protected UnregisterRequestData$Builder getThis() {
        return this;
    }

    public UnregisterRequestData$Builder setUserToken(String userToken) {
        data.userToken = userToken;
        return this;
    }
}
