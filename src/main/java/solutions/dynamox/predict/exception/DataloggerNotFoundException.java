/*
 * Checked exception whose only constructor always sets the same fixed message.
 */
package solutions.dynamox.predict.exception;

public class DataloggerNotFoundException extends Exception{
    public DataloggerNotFoundException(){
        super("No datalogger found with given MAC address");
    }
}
