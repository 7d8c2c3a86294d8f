package de.talnolor.cloud.model;

/**
 * The server's verdict on a login (UserDto.validType).
 */
public enum ValidType {
    TRUE, FALSE, WARNING, PASSWORD_EXPIRED, SOFTWARE_EXPIRED, LOGIN_LIMIT_REACHED
}
