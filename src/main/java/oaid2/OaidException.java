/*
 * Unchecked exception for OAID failures, built from a message or a wrapped cause; callers need not
 * declare it.
 */
package oaid2;

/**
 * OAID Exception.
 */
public final class OaidException extends RuntimeException {
    public OaidException(String message) {
        super(message);
    }

    public OaidException(Throwable cause) {
        super(cause);
    }

    public OaidException(String message, int code) {
        super(message);
    }

    public OaidException(Throwable cause, int code) {
        super(cause);
    }
}
