package de.talnolor.cloud.model;

public class IMEILoginRequestData$Builder extends TokenizedLoginRequestData$Builder {
    public IMEILoginRequestData$Builder() {
        super(new IMEILoginRequestData());
    }

    @Override
    protected IMEILoginRequestData$Builder getThis() {
        return this;
    }

    @Override
    public IMEILoginRequestData$Builder setToken(String token) {
        // data is typed by the base builder; when it is not an IMEILoginRequestData the token is
        // dropped.
        if (data instanceof IMEILoginRequestData) {
            ((IMEILoginRequestData) data).loginToken = token;
        }
        return this;
    }

}
