/*
 * Checked exception that PushController logs as a plain error and never reports.
 */
package solutions.dynamox.predict.support.rest.controller;

public class AlreadyStartedException extends Exception {

    public AlreadyStartedException(String error) {
        super(error);
    }
}
