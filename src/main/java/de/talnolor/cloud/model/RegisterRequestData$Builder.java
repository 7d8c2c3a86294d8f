package de.talnolor.cloud.model;

/**
 * Unlike the login builder, this extends BaseRequestData$Builder, not MobileRequestData$Builder.
 */
public class RegisterRequestData$Builder extends
        BaseRequestData$Builder<RegisterRequestData, RegisterRequestData$Builder> {
    public RegisterRequestData$Builder() {
        super(new RegisterRequestData());
    }

    @Override
    protected RegisterRequestData$Builder getThis() {
        return this;
    }

    public RegisterRequestData$Builder setUser(String user) {
        data.user = user;
        return this;
    }

    public RegisterRequestData$Builder setPasswd(String passwd) {
        data.passwd = passwd;
        return this;
    }
}
