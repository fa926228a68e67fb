/*
 * Checked exception with no message or cause; it declares only a no-argument constructor.
 */
package solutions.dynamox.ble.device.service;

public class BtNotEnableException extends Exception {
    public BtNotEnableException() { }
}
