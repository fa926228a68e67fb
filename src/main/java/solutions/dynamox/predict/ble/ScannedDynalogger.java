/*
 * DeviceConfig implementation that stores a scanned device's MAC address and display name,
 * together with two DeviceInfo slots and two flags. The interface setters write into these fields,
 * and the class's own getters read them back.
 */
package solutions.dynamox.predict.ble;

import ble.DeviceConfig;

import dyna.signal.SensorDataType;

import solutions.dynamox.ble.dynaApi.DeviceInfo;

/**
 * A device scanned from bt scanner
 */
public class ScannedDynalogger implements DeviceConfig {

   private final String macAddress; // device mac address
   private DeviceInfo device;
   private final String displayName; // device name
   private DeviceInfo spot;
   private boolean selected;
   private boolean busy;

   /**
    * Only the MAC address and display name are stored. Both flags start as false, and both
    * DeviceInfo slots start as null.
    */
   public ScannedDynalogger(String macAddress, String displayName, int rssi) {
      SensorDataType defaultMode = SensorDataType.TempAcc;
      this.macAddress = macAddress;
      selected = false;
      this.displayName = displayName;
      busy = false;
   }

   public DeviceInfo getSpot() {
      return spot;
   }

   public boolean isBusy() {
      return busy;
   }

   @Override
   public String getName() {
      return displayName;
   }

   @Override
   public void setAutoConnect(boolean b) {
      // Stores the value as the busy flag, which isBusy returns.
      busy = b;
   }

   @Override
   public void setMode(DeviceInfo def) {
      // Stores the DeviceInfo that getSpot returns.
      spot = def;
   }

   @Override
   public String getAddress() {
      return macAddress;
   }

   @Override
   public DeviceInfo getMode() {
      // Returns the DeviceInfo set through setTargetMode, not the one passed to setMode.
      return device;
   }

   @Override
   public void setTargetMode(DeviceInfo d) {
      device = d;
   }

   @Override
   public boolean isEnabled() {
      return selected;
   }

   @Override
   public void setEnabled(boolean b) {
      // Stores the value as the selected flag, which isEnabled returns.
      selected = b;
   }


}
