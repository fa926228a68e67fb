package solutions.dynamox.predict.measuring;

/**
 * The user declined the MAC scan prompt.
 */
public class WipeDeclinedException extends Throwable {
}
