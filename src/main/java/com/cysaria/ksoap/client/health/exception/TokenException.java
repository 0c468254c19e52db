/*
 * An unchecked exception whose four constructors pass message and cause straight through to
 * RuntimeException.
 */
package com.cysaria.ksoap.client.health.exception;

public class TokenException extends RuntimeException {

    public TokenException() {
    }

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }

    public TokenException(Throwable cause) {
        super(cause);
    }
}
