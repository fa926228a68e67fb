package ble;

import android.util.Pair;

import dyna.signal.Axis;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;
import io.reactivex.j_2;
import io.reactivex.n_2;

import java.io.Closeable;
import java.util.List;

import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.FwVersion;

import measurement.Measurement;

/**
 * A session with the device of type T. It extends Closeable, so whoever opens it should close it
 * when finished.
 */
public interface BleSession<T extends DeviceConfig> extends Closeable {
    n_2<Boolean> observeConnected();
    /**
     * connect, connectWithOptions, readRange and writeSettings all yield this session type, so
     * steps can be chained on one session.
     */
    j_2<BleSession<T>> connect();
    j_2<BleSession<T>> connectWithOptions(LoggerStatus loggerStatus, FwVersion.VersionType type);
    n_2<Boolean> observeReady();

    j_2<List<Integer>> readIndexes(long cycle, int count, int troughs, Axis axis);

    j_2<Pair<CycleResult, List<Measurement>>> readSummary();

    T getDevice();

    n_2<Pair<Integer, Integer>> observeProgress();

    j_2<Pair<CycleResult, List<Measurement>>> readRecords(Axis axis, int sensorType, int precision, long cycle);

    j_2<AlertStatus> readDetails(LoggerStatus.SensorType sensorType, AlertStatus.AlertEnable enabledTypes,
                                    Axis axis, int thAlert, int ahtAlert, int thShock, int ahtShock, int integrationTime);

    j_2<BleSession<T>> readRange(Axis axis, int count, int troughs, long cycle, long range);

    n_2<Measurement> readStatus(LoggerStatus.SensorType sensorType);

    j_2<BleSession<T>> writeSettings(FwVersion.VersionType type);

    n_2<BleSession<T>> reconnect();
}
