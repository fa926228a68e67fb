/*
 * Declares a checked exception type that adds nothing to Exception.
 */
package solutions.dynamox.predict.util;

public class ElementErrorException extends Exception {
}
