/*
 * DynaSession gets one from each status reply and fills fwVersion and settings itself; toString
 * shows status and firmware but not settings.
 */
package solutions.dynamox.ble.dynaApi;

import java.io.Serializable;

import dyna.signal.LoggerStatus;

/**
 * fwVersion and settings start as null and are set after construction.
 */
public class DeviceInfo implements Serializable {

    public final LoggerStatus sensor;
    public FwVersion fwVersion;
    public AlertStatus settings;

    public DeviceInfo(LoggerStatus sensor) {
        this.sensor = sensor;
    }

    @Override
    public String toString() {
        return sensor + "\nfwVersion=" + fwVersion;
    }
}
