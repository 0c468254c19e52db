/*
 * An unchecked exception whose four constructors only forward message and cause to
 * RuntimeException, so callers need not declare it.
 */
package com.cysaria.ksoap.client.health.exception;

public class VersionException extends RuntimeException {

    public VersionException() {
    }

    public VersionException(String message) {
        super(message);
    }

    public VersionException(String message, Throwable cause) {
        super(message, cause);
    }

    public VersionException(Throwable cause) {
        super(cause);
    }
}
