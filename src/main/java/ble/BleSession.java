/*
 * Contract for a session with one BLE device of type T, closed through Closeable. Streams that
 * keep reporting, such as connection state, readiness, progress and live measurements, are
 * Observables. Single requests are Maybes, emitting at most one value, and connect,
 * connectWithOptions, readRange and writeSettings return the session itself. Results that pair a
 * CycleResult with a list of Measurement come back as an android.util.Pair.
 */
package ble;

import android.util.Pair;

import dyna.signal.Axis;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.io.Closeable;
import java.util.List;

import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.FwVersion;

import measurement.Measurement;

public interface BleSession<T extends DeviceConfig> extends Closeable {
    Observable<Boolean> observeConnected();
    /**
     * A Maybe that emits the session lets callers chain reads onto it with flatMap once the
     * connection is made.
     */
    Maybe<BleSession<T>> connect();
    Maybe<BleSession<T>> connectWithOptions(LoggerStatus loggerStatus, FwVersion.VersionType type);
    Observable<Boolean> observeReady();

    Maybe<List<Integer>> readIndexes(long cycle, int count, int troughs, Axis axis);

    Maybe<Pair<CycleResult, List<Measurement>>> readSummary();

    T getDevice();

    /**
     * Each progress update is a pair of two integers.
     */
    Observable<Pair<Integer, Integer>> observeProgress();

    Maybe<Pair<CycleResult, List<Measurement>>> readRecords(Axis axis, int sensorType, int precision, long cycle);

    Maybe<AlertStatus> readDetails(LoggerStatus.SensorType sensorType, AlertStatus.AlertEnable enabledTypes,
                                    Axis axis, int thAlert, int ahtAlert, int thShock, int ahtShock, int integrationTime);

    Maybe<BleSession<T>> readRange(Axis axis, int count, int troughs, long cycle, long range);

    Observable<Measurement> readStatus(LoggerStatus.SensorType sensorType);

    Maybe<BleSession<T>> writeSettings(FwVersion.VersionType type);

    /**
     * Unlike connect, this is an Observable, so it may emit the session more than once.
     */
    Observable<BleSession<T>> reconnect();
}
