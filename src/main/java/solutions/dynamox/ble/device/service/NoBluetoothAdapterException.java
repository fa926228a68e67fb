/*
 * Package-private checked exception with no message; scanFor emits it when no LE adapter was
 * obtained.
 */
package solutions.dynamox.ble.device.service;

class NoBluetoothAdapterException extends Exception {
}
