/*
 * Checked exception with no fields or message.
 */
package solutions.dynamox.predict.sync;

public class ForbiddenException extends Exception {
}
