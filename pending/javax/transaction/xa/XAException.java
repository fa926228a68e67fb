/*
 * Declares a checked exception that adds nothing to Exception and has only the implicit
 * no-argument constructor.
 */
package javax.transaction.xa;

public class XAException extends Exception {
}
