/*
 * Creates a SpotDataSource around the given BLE controller for injection.
 */
package snapshot;

import solutions.dynamox.predict.ble.DynaBleController;

public class DataSourceModule {

    public SpotDataSource createDataSource(DynaBleController device) {
        return new SpotDataSource(device);
    }
}
