/*
 * Checked exception that can carry a message and an integer error code; the no-argument
 * constructor leaves the code at 0.
 */
package solutions.dynamox.predict.exception;

public class SynchronizationException extends Exception {

    private int errorCode = 0;

    public SynchronizationException() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SynchronizationException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
