package de.talnolor.cloud.model;

/**
 * User and password are stored as given, with no null or empty check.
 */
public class LoginRequestData$Builder extends MobileRequestData$Builder<LoginRequestData,
        LoginRequestData$Builder> {
    public LoginRequestData$Builder() {
        super(new LoginRequestData());
    }

    @Override
    protected LoginRequestData$Builder getThis() {
        return this;
    }

    public LoginRequestData$Builder setUser(String user) {
        data.user = user;
        return this;
    }

    public LoginRequestData$Builder setPasswd(String passwd) {
        data.passwd = passwd;
        return this;
    }
}
