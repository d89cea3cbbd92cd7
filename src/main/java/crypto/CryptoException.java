/*
 * Unchecked exception that carries only a message; both constructors pass just that text to
 * RuntimeException.
 */
package crypto;

public class CryptoException extends RuntimeException {
    public CryptoException(String message){
        super(message);
    }

    public CryptoException(String message, int code){
        super(message);
    }
}
