/*
 * Single close callback; SpotSelectFragment stores one through newInstance.
 */
package app.spectral;

public interface ScheduleCallback {
    void onClose();
}
