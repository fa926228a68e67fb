/*
 * Generates test spots under a machine and fills each with random measurement data.
 * runMockSpotUploads builds SpotEntity values with fixed settings and, for each, chains an upsert,
 * a log session and a spectral session, blocking until all three finish. The session helpers
 * attach a new log or spectral record to the saved spot, fill its metadata from the spot and a
 * default LoggerStatus, convert generated Measurement lists into repository entities and save
 * record and entities together. Pass-through mappers keep the chain's value as the SpotData, so
 * each later step gets the spot the repository returned.
 */
package solutions.dynamox.predict.util;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import androidx.annotation.NonNull;

import app.machine.MachineEntity;


import dyna.signal.Axis;
import dyna.signal.LoggerStatus;

import measurement.Measurement;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.limits.TriggeredLimit;
import solutions.dynamox.predict.limits.TriggerLevel;
import solutions.dynamox.predict.log.Log2;
import solutions.dynamox.predict.log.LogMeasurement;
import solutions.dynamox.predict.log.LogMeasurementEntity;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.log.SpotLog;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.spectral.Spectral;
import solutions.dynamox.predict.spectral.SpectralAware;
import solutions.dynamox.predict.spectral.SpectralMeasurement;
import solutions.dynamox.predict.spectral.SpectralMeasurement2;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.ActiveAxis;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotType;

// Creates mock spots together with mock log and spectral measurements.
public class MockDataFactory {
    /**
     * Builds one LogMeasurementEntity per Measurement, keeping its value and timestamp, choosing
     * the metric from the sensor type and axis, and storing the measure mode's name as the type;
     * each entry points back at the given log.
     */
    private static List<LogMeasurement> toLogEntries(final Log2 log, final List<Measurement> logs) {
        final List<LogMeasurement> entries = new ArrayList<>(logs.size());
        for (Measurement sample : logs) {
            final LogMeasurementEntity entry = new LogMeasurementEntity();
            entry.setValue(sample.getValue());
            entry.setMetric(MetricType.getById(sample.getType(), sample.getAxis()));
            entry.setType(sample.getMode().name());
            entry.setLog(log);
            entry.setDate(sample.getTimestamp());
            entries.add(entry);
        }
        return entries;
    }

    private static List<SpectralAware> toSpectralSamples(final SpectralMeasurement spectral, final List<Measurement> spectralSamples) {
        final List<SpectralAware> entries = new ArrayList<>(spectralSamples.size());
        // With all axes selected the samples are split evenly among the three axes
        if (spectral.getAxis().equals(AxisSelection.All)) {
            // Integer division: 3200 samples with all axes give a total count of 1066.
            spectral.setTotalCount(spectralSamples.size() / 3);
        } else {
            spectral.setTotalCount(spectralSamples.size());
        }

        // Every sample gets the same spectral parent and the current time rather than the
        // Measurement's own timestamp.
        for (int i = 0; i < spectralSamples.size(); i++) {
            final SpectralMeasurement2 sample = new SpectralMeasurement2();

            sample.setValue(spectralSamples.get(i).getValue());
            sample.setMetric(MetricType.getById(spectralSamples.get(i).getType(), spectralSamples.get(i).getAxis()));
            sample.setSpectral(spectral);
            sample.setDate(new Date());
            entries.add(sample);
        }
        return entries;
    }

    @NonNull
    private static List<Measurement> createMockSensorSamples(int total) {
        ArrayList<Measurement> samples = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The clock starts total + 1 minutes in the past and moves forward one minute per round,
        // so for total 1000 the 7000 samples run from 1001 to 2 minutes before now.
        calendar.add(Calendar.MINUTE, ((total + 1) * -1));
        Random random = new Random();

        for (int i = 0; i < total; i++) {
            samples.add(new Measurement(LoggerStatus.SensorType.Acceleration, random.nextDouble() * 7d + 1d, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync, Axis.X));
            samples.add(new Measurement(LoggerStatus.SensorType.Acceleration, random.nextDouble() * 7d + 1d, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync, Axis.Y));
            samples.add(new Measurement(LoggerStatus.SensorType.Acceleration, random.nextDouble() * 7d + 1d, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync, Axis.Z));
            samples.add(new Measurement(LoggerStatus.SensorType.Velocity, random.nextDouble() * 30d + 1d, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync, Axis.X));
            samples.add(new Measurement(LoggerStatus.SensorType.Velocity, random.nextDouble() * 30d + 1d, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync, Axis.Y));
            samples.add(new Measurement(LoggerStatus.SensorType.Velocity, random.nextDouble() * 30d + 1d, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync, Axis.Z));
            samples.add(new Measurement(LoggerStatus.SensorType.Temperature, random.nextDouble() * 5d + 23, calendar.getTimeInMillis(), LoggerStatus.MeasureMode.sync));
            calendar.add(Calendar.MINUTE, 1);
        }
        return samples;
    }

    /**
     * Returns total acceleration samples on the X axis in fft mode, with values in [0, 7) and one
     * shared timestamp; the array is copied into an ArrayList before returning.
     */
    private static List<Measurement> createMockFftSamples(int total) {
        final Random random = new Random();
        final Measurement[] samples = new Measurement[total];

        Date value = new Date();
        for (int i = 0; i < total; i++) {
            samples[i] = new Measurement(LoggerStatus.SensorType.Acceleration, random.nextDouble() * 7d, value.getTime(), LoggerStatus.MeasureMode.fft, value, Axis.X);
        }
        ArrayList<Measurement> measurements = new ArrayList<>();
        Collections.addAll(measurements, samples);
        return measurements;
    }

    public static Single<SpotData> uploadLogSession(SpotData spotData, LogRepository logRepository) {
        final SpotLog logSession = new SpotLog();
        logSession.setSpot(spotData);
        // configureLoggingSpot reads the spot back from the log, so setSpot must come first.
        configureLoggingSpot(logSession);

        // 1000 sensor rounds give 7000 log entries, saved together with the session; the map
        // replaces the saved log with the spot.
        return logRepository.save(logSession, toLogEntries(logSession, createMockSensorSamples(1000)))
                .map(it -> keepSpotAfterLog(spotData, it));
    }

    public static Single<SpotData> uploadSpectralSession(SpotData spotData, SpectralRepository2 spectralRepository) {
        final Spectral spectral = new Spectral();
        // The axis selection must be set before configureSpectralSpot and toSpectralSamples, which
        // both divide by three when it is AxisSelection.All.
        spectral.setAxis(spotData.getDevice());
        // For mock spots the sort order of 1600 becomes the measured count.
        spectral.setMeasuredCount(spotData.getSortOrder());
        spectral.setPortable(false);
        spectral.setSpot(spotData);
        spectral.setSimultaneous(true);
        configureSpectralSpot(spotData, spectral);

        // Arguments are evaluated before the call, so toSpectralSamples sets the total count on
        // spectral before the repository saves it.
        return spectralRepository.saveWithMeasurements(spectral, toSpectralSamples(spectral, createMockFftSamples(3200)))
                .map(it -> keepSpotAfterSpectral(spotData, it));
    }

    public static void runMockSpotUploads(
            int total,
            int mockIndex,
            int spotsLen,
            MachineEntity parentMachineEntity,
            SpotRepository spotRepository,
            LogRepository logRepository,
            SpectralRepository2 spectralRepository
    ) {
        // Each round runs to completion before the next starts, so spots, logs and spectral
        // records are written one spot at a time.
        for (int i = 0; i < total; i++) {
            final SpotEntity mock = new SpotEntity();
            mock.setCreatedAt(new Date());
            mock.setActive(false);
            mock.setTimestamp(new Date());
            mock.setDeleted(false);
            mock.setEnabled(false);
            mock.setConnection(new FwVersion(FwVersion.VersionType.HighFreq, 10, 10, 10));
            mock.setCode("AB:CD:EF:11:22:33");
            // Example: spotsLen 5 and mockIndex 12 give DyP.30.005.0012; the modulo keeps each
            // part within its padded width, so indexes 12 and 10012 get the same suffix.
            mock.setDescription("DyP.30.".concat(String.format(Locale.getDefault(), "%03d", spotsLen % 1000).concat(".")).concat(String.format(Locale.getDefault(), "%04d", mockIndex % 10000)));
            // The post-increment uses the same index as the description, then advances only the
            // local copy; the caller's value is unchanged.
            mock.setName("MOCK number" + mockIndex++);
            mock.setActiveThreshold(ComponentType.AXIAL);
            mock.setCriticalThreshold(ComponentType.HORIZONTAL);
            mock.setPendingThreshold(ComponentType.RADIAL);
            mock.setThreshold(0.0F);
            mock.setType(SpotType.Others);
            mock.setMode(ActiveAxis.XYZ);
            mock.setKind(DynamicRange.RANGE_8G);
            mock.setLimits(new SensorLimit(SensorType.TEMPERATURE));
            mock.setFavorite(true);
            mock.setMuted(true);
            mock.setLocked(true);
            mock.setValue(0.0);
            mock.setRule(FirmwareModel.HIGH_FREQUENCY);
            // AxisSelection.All here later becomes the spectral axis, which leads to the
            // divide-by-three counts in the spectral helpers.
            mock.setDevice(AxisSelection.All);
            mock.setSortOrder(1600);
            mock.setCount(1024);
            mock.setHighlighted(false);
            mock.setCategory(parentMachineEntity);
            mock.setPosition(10);
            mock.setPeriod(SpotData.SpotPeriod.MINUTE);

            // Upsert comes first so the log and spectral sessions link to the saved SpotData;
            // blockingAwait holds the calling thread until the chain ends and rethrows any error,
            // which stops the loop.
            Single.just(mock)
                    .flatMap(spotRepository::upsert)
                    .flatMap(spotData -> uploadLogSession(spotData, logRepository))
                    .flatMap(spotData -> uploadSpectralSession(spotData, spectralRepository))
                    .ignoreElement()
                    .blockingAwait();
        }
    }

    /**
     * @noinspection SameReturnValue, SameParameterValue
     */
    private static SpotData keepSpotAfterLog(SpotData spotPredict, Log2 ignoredLog) throws Exception {
        // Passes the spot through so the chain's value stays a SpotData after the log save.
        return spotPredict;
    }

    /**
     * Same pass-through after the spectral save, letting runMockSpotUploads finish with the spot.
     */
    private static SpotData keepSpotAfterSpectral(SpotData spotPredict, SpectralMeasurement ignoredSpectral) throws Exception {
        return spotPredict;
    }

    private static void configureSpectralSpot(SpotData spot, SpectralMeasurement spectral) {
        // The DeviceInfo wraps a freshly constructed LoggerStatus, so every value read from it is
        // that object's default rather than data from a device.
        DeviceInfo info = new DeviceInfo(new LoggerStatus());
        LoggerStatus loggerStatus = info.sensor;
        loggerStatus.loggerState = LoggerStatus.LoggerState.SPECTRAL;
        spectral.setSensor(spot.getConnection());
        spectral.setDynamicRange(spot.getKind());
        boolean hasAllAxis = spectral.getAxis().equals(AxisSelection.All);
        int fftCount = loggerStatus.memoryTotalBytes;
        // With all axes the memoryTotalBytes value is split three ways, e.g. 3000 would give 1000;
        // otherwise it is used whole.
        spectral.setDynamicRangeInG(hasAllAxis ? fftCount / 3 : fftCount);
        spectral.setComment(spot.getDescription());
        spectral.setDyid(spot.getCode());
        spectral.setCompleted(false);
    }

    private static void configureLoggingSpot(Log2 log) {
        final SpotData spot = log.getSpot();
        // As in configureSpectralSpot, battery, interval, active sensors and firmware all come
        // from a default LoggerStatus.
        DeviceInfo info = new DeviceInfo(new LoggerStatus());

        final LoggerStatus status = info.sensor;
        status.loggerState = LoggerStatus.LoggerState.LOGGING;
        log.setCreatedAt(new Date());
        log.setBatteryLevel(status.battery);
        log.setAlertStatus(new TriggeredLimit(
                new SensorLimit(SensorType.TEMPERATURE),
                TriggerLevel.NONE,
                new Date(),
                new Date()));
        // Mock spots are created disabled, so their logs are saved with pendingSync false.
        log.setPendingSync(spot.isEnabled());
        // Hours maps to HOUR; every other interval unit falls back to MINUTE.
        log.setUnit(status.samplingInterval.equals(LoggerStatus.IntervalUnit.Hours) ? SpotData.SpotPeriod.HOUR : SpotData.SpotPeriod.MINUTE);
        log.setInterval(status.intervalCount);
        log.setDynamicRange(DynamicRange.RANGE_8G);
        log.setAlert(new SensorLimit(SensorType.TEMPERATURE));
        log.setTemperatureEnabled(status.activeSensor.hasSensor(LoggerStatus.SensorType.Temperature));
        log.setVelocityEnabled(status.activeSensor.hasSensor(LoggerStatus.SensorType.Velocity));
        log.setAccelerometerEnabled(status.activeSensor.hasSensor(LoggerStatus.SensorType.Acceleration));
        log.setFirmware(info.fwVersion);
        // The spot's three threshold fields fill the log's X, Y and Z axis fields in that order,
        // and its description, code and threshold then fill dyid, mac and rpm.
        log.setAxisX(spot.getActiveThreshold());
        log.setAxisY(spot.getCriticalThreshold());
        log.setAxisZ(spot.getPendingThreshold());
        log.setDyid(spot.getDescription());
        log.setMac(spot.getCode());
        log.setRpm(spot.getThreshold());
        log.setName4(spot.getName());
        log.setType(spot.getType());
        log.setModel(spot.getRule());
    }
}
