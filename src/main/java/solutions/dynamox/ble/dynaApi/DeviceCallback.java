/*
 * Receives raw incoming bytes, error codes and link up or down changes from a connection such as
 * DynaConnection.
 */
package solutions.dynamox.ble.dynaApi;

public interface DeviceCallback {
    void onData(byte[] bytes);
    void onError(ErrorCode error);
    void onLinkChanged(boolean linked);
}
