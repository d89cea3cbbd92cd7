/*
 * Unchecked exception carrying a numeric result code beside its message; the one-argument form
 * uses an empty message.
 */
package oaid;

public class OaidException extends RuntimeException {

    public int code;

    public OaidException(int code) {
        this(code, "");
    }

    public OaidException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
