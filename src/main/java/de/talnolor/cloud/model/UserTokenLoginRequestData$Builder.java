package de.talnolor.cloud.model;

public class UserTokenLoginRequestData$Builder extends TokenizedLoginRequestData$Builder {
    public UserTokenLoginRequestData$Builder() {
        super(new UserTokenLoginRequestData());
    }

    @Override
    protected UserTokenLoginRequestData$Builder getThis() {
        return this;
    }

    @Override
    public UserTokenLoginRequestData$Builder setToken(String token) {
        // data is typed by the base builder; when it is not a UserTokenLoginRequestData the token
        // is silently dropped.
        if (data instanceof UserTokenLoginRequestData) {
            ((UserTokenLoginRequestData) data).userToken = token;
        }
        return this;
    }
}
