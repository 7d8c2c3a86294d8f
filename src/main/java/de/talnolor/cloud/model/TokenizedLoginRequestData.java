package de.talnolor.cloud.model;

/**
 * Base of the logins made with a token instead of user and password.
 */
public abstract class TokenizedLoginRequestData extends MobileRequestData {

    public abstract static class Builder extends MobileRequestData.Builder<TokenizedLoginRequestData, Builder> {

        protected Builder(TokenizedLoginRequestData data) {
            super(data);
        }

        public abstract Builder setToken(String token);
    }
}
