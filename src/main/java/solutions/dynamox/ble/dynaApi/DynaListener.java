/*
 * Receives the events of a sensor session: readiness, live accel, gyro, temperature and voltage
 * readings, counts with battery, device info and state updates, recordings with their raw bytes
 * and decoded cycle result, thresholds, flags, name changes and failures tagged with a feature
 * type. onRaw passes bytes through undecoded.
 */
package solutions.dynamox.ble.dynaApi;

import android.util.Pair;

import dyna.signal.CycleResult;

import java.util.List;

import measurement.Measurement;

public interface DynaListener {
    void onReady();
    void onCountUpdate(Integer count, Integer batt);
    void onAccel(double x, double y, double z);
    void onGyro(double x, double y, double z);
    void onInfo(DeviceInfo info);
    void onRecord(List<Byte> byteList, Pair<CycleResult, List<Measurement>> result, DeviceInfo info);
    void onFlagA(boolean status);
    void onFlagB(boolean status);
    void onStatus(DeviceInfo dInfo);
    void onThreshold(int axis, int min, int max);
    void onState(DeviceInfo dInfo);
    void onTemperature(double temperature);
    void onRaw(byte[] data);
    void onFailure(ErrorCode errorCode, FeatureType featureType);
    void onName(String newName);
    void onAck(DeviceInfo newName);
    void onVoltage(double voltage);
}
