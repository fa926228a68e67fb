/*
 * Wraps a DynaBleController so the screen can disconnect it, read the connected spot's DeviceInfo
 * and stream measurements, each call delegating straight to the controller. The controller is
 * fixed at construction and shared by every call.
 */
package snapshot;

import io.reactivex.Observable;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.SpotData;

import measurement.Measurement;

public class SpotDataSource {

    private final DynaBleController device;

    public SpotDataSource(DynaBleController device) {
        this.device = device;
    }

    public void disconnect() {
        this.device.disconnect();
    }

    public DeviceInfo getSnapshot() {
        return device.connectedSpot();
    }

    public Observable<Measurement> observeMeasurements(SpotData spot, boolean detailed) {
        return device.loadChartData(spot, detailed);
    }
}
