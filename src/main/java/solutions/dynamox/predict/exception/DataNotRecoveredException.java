/*
 * Checked exception with no message, fields or constructors of its own.
 */
package solutions.dynamox.predict.exception;

public class DataNotRecoveredException extends Exception {
}
