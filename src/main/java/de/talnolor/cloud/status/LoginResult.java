/*
 * Login outcome that pairs a ValidType with a message; the status code it reports is mapped from
 * the ValidType.
 */
package de.talnolor.cloud.status;

import de.talnolor.cloud.model.ValidType;

public class LoginResult extends Result {
    private ValidType validType;
    private String message;
    private int statusCode;

    public LoginResult(ValidType validType, String message) {
        // When no code is given, -1 is stored.
        this(validType, message, -1);
    }

    public LoginResult(ValidType validType, String message, int statusCode) {
        super(0);
        this.validType = validType;
        this.message = message;
        this.statusCode = statusCode;
    }

    public ValidType getValidType() {
        return validType;
    }

    public String getMessage() {
        return message;
    }


    @Override
    public int getStatusCode() {
        // 201 is the fallback for a null validType and for any constant not listed, such as FALSE.
        // For example, PASSWORD_EXPIRED maps to 305 and TRUE maps to 0.
        int statusCode = 201;
        if (validType != null) {
            switch (validType) {
                case TRUE:
                    statusCode = 0;
                    break;
                case WARNING:
                    statusCode = 101;
                    break;
                case PASSWORD_EXPIRED:
                    statusCode = 305;
                    break;
                case SOFTWARE_EXPIRED:
                    statusCode = 400;
                    break;
                case LOGIN_LIMIT_REACHED:
                    statusCode = 606;
                    break;
            }
        }

        return statusCode;
    }
}
