/*
 * Unchecked, with the four standard RuntimeException constructors, so callers need no throws
 * clause and can wrap a cause.
 */
package com.cysaria.ksoap.client.health.exception;

/**
 * Thrown for the "AUTH SOAP USER ERROR." fault; unchecked like TokenException.
 */
public class LoginException extends RuntimeException {

    public LoginException() {
    }

    public LoginException(String message) {
        super(message);
    }

    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoginException(Throwable cause) {
        super(cause);
    }
}
