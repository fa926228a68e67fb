/*
 * Checked exception with only the implicit constructor, so it is always created without a message.
 */
package javax.transaction;

public class RollbackException extends Exception {
}
