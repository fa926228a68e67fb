/*
 * Wraps the platform Bluetooth LE scanner and forwards every scan result to a DeviceFoundListener.
 * isReadyToScan checks that Bluetooth is on and that a location provider is enabled, prompting the
 * user otherwise. startScan2 starts a low-latency scan only when that check passes, and stopScan2
 * stops it only if the scanning flag is set. The listener comes either from the caller or from the
 * context itself, which must then implement DeviceFoundListener.
 */
package solutions.dynamox.predict.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import logging.Logger;

import solutions.dynamox.predict.R;

public class BleScanner  {

  private final Context context;
  private final BleScanner.DeviceFoundListener listener;
  private boolean scanning = false;
  BluetoothAdapter adapter;

  public interface DeviceFoundListener {
    void onDeviceFound(BluetoothDevice bluetoothDevice, int signal);
  }

  /**
   * Checks whether the phone is ready to scan.(Location enabled).
   *
   * @return true when ready, false otherwise.
   */
  public static boolean isReadyToScan(Context context) {
    BluetoothManager bluetoothManager =
        (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gps_enabled = false;
    boolean network_enabled = false;
    // A provider that cannot be queried is logged and counted as disabled.
    try {
      gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    } catch (IllegalArgumentException e) {
      Logger.error(e);
    }

    try {
      network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    } catch (IllegalArgumentException e) {
      Logger.error(e);
    }

    // Returns true only when Bluetooth is enabled and GPS or network location is on. Otherwise it
    // shows a dialog or asks the system to enable Bluetooth, then returns false, so the caller
    // must try again after the user acts.
    if ((bluetoothAdapter != null) && bluetoothAdapter.isEnabled()) {
      if ((!gps_enabled && !network_enabled)) {
        // notify user
        MaterialDialog.SingleButtonCallback b =
            (materialDialog, action) -> openLocationSettings(context, materialDialog, action);
        MaterialDialog.Builder dialog =
            new MaterialDialog.Builder(context)
                .title(R.string.dialog_location_title)
                .content(R.string.dialog_location_content)
                .positiveText(R.string.dialog_location_positive)
                .onPositive(b);
        dialog.build().show();
      } else {
        // Bluetooth and location available
        return bluetoothAdapter.isEnabled() ? true : false;
      }
    } else {
      // This branch casts context to Activity, so it needs an Activity context. Request code 1 is
      // the code that activity receives with the result.
      Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      ((Activity) context).startActivityForResult(enableBtIntent, 1);
    }
    return false;
  }



  private static void openLocationSettings(
      Context context, MaterialDialog dialog, DialogAction action) {
    Intent gpsOptionsIntent =
        new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    context.startActivity(gpsOptionsIntent);
  }

  /**
   * Starting passes null filters, so every advertising device reaches scanCallback. Stopping
   * checks for a scanner because getBluetoothLeScanner returns null while Bluetooth is off.
   */
  private void setScanning(boolean b) {
    if (b) {
      Logger.debug("START SCAN");
      scanning = true;
      ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
      adapter.getBluetoothLeScanner().startScan(null, scanSettings, scanCallback);
    } else {
      Logger.debug("STOP SCAN");
      scanning = false;
      if (adapter.getBluetoothLeScanner() != null) {
        adapter.getBluetoothLeScanner().stopScan(scanCallback);
      }
    }
  }

  public boolean startScan2() {
    boolean ready = BleScanner.isReadyToScan(context);
    if (ready) {
      setScanning(true);
      return true;
    } else {
      return false;
    }
  }

  public void stopScan2() {
    if (scanning) {
      setScanning(false);
    }
  }

  /**
   * Runs for each advertisement received, so one device can be reported many times with changing
   * RSSI.
   */
  private final ScanCallback scanCallback =
      new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
          super.onScanResult(callbackType, result);
          listener.onDeviceFound(result.getDevice(), result.getRssi());
        }
      };

public BleScanner(BleScanner.DeviceFoundListener listener, Context context) {
  this.listener = listener;
  this.context = context;
  BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
  adapter = bluetoothManager.getAdapter();
}

  /**
   * Throws unless the context itself implements DeviceFoundListener.
   */
  public BleScanner(Context context) throws Exception {
  if (!(context instanceof DeviceFoundListener)) throw new Exception("Must implement ScanDevices");
  listener = (DeviceFoundListener) context;
  this.context = context;
  BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
  adapter = bluetoothManager.getAdapter();
}
}
