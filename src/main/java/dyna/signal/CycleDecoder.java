/*
 * Turns a logger's raw memory dump into timestamped Measurement objects and a validation verdict.
 * decodeCycles cuts the bytes to memoryTotalBytes and wraps them in one BitReader. It then either
 * walks fixed passes for DyS devices or reads record after record in the layout chosen by
 * activeSensor, or by the spectral axis settings. Scalar fields go through readSensor/readAxes and
 * the unit conversions, and spectra through readFftAxis or readFftAllAxes, which resample raw
 * bytes with SignalMath. Every helper shares that reader, so each must consume exactly its field's
 * bits in wire order. Non-spectral results then pass through CycleValidator.validateAndFix, which
 * may remove entries from the returned list.
 */
package dyna.signal;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import logging.Logger;
import solutions.dynamox.ble.dynaApi.ByteUtils;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.DynaModel;
import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.ble.dynaApi.SignalMath;
import measurement.Measurement;
import dyna.signal.LoggerStatus.IntervalUnit;
import dyna.signal.LoggerStatus.LoggerState;
import dyna.signal.LoggerStatus.MeasureMode;
import dyna.signal.LoggerStatus.SensorType;

public class CycleDecoder {

    /**
     * Temperature and humidity take `bits` unsigned bits and give one Measurement. Acceleration
     * and velocity always take three 8-bit values, ignoring `bits`, and give three Measurements.
     */
    private static Measurement[] readAxes(SensorType type, BitReader bitReader, long utc, int bits, boolean async, int scale, AccelConfig ac, FwVersion fwVersion) {

        Measurement[] r = new Measurement[1];
        MeasureMode mode = async ? MeasureMode.async : MeasureMode.sync;

        if (type == SensorType.Temperature) {
            double measurement = temperatureCelsiusBits(fwVersion, bitReader.readBits(bits), bits);
            r[0] = new Measurement(type, measurement, utc, mode);

        } else if (type == SensorType.Humidity) {
            double measurement = humidityPercentBits(fwVersion, bitReader.readBits(bits), bits);
            r[0] = new Measurement(type, measurement, utc, mode);

        } else if (type == SensorType.Acceleration) {

            r = new Measurement[3];

            int[] temp = {0, 0, 0};

            for (int i = 0; i < temp.length; i++) {
                // Acceleration bytes are signed, so raw values run from -128 to 127; with scale
                // 16, raw -64 becomes -8.0.
                temp[i] = bitReader.readSignedBits(8);
            }

            // The bytes arrive Z, Y, X: the last one read becomes X. Each axis label passes
            // through Axis.AxisReturnAdjust for this firmware.
            r[0] = new Measurement(SensorType.Acceleration, accelerationFromRaw(temp[2], scale), utc, mode, Axis.AxisReturnAdjust(Axis.X, fwVersion));;
            r[1] = new Measurement(SensorType.Acceleration, accelerationFromRaw(temp[1], scale), utc, mode, Axis.AxisReturnAdjust(Axis.Y, fwVersion));;
            r[2] = new Measurement(SensorType.Acceleration, accelerationFromRaw(temp[0], scale), utc, mode, Axis.AxisReturnAdjust(Axis.Z, fwVersion));;

        } else if (type == SensorType.Velocity) {

            r = new Measurement[3];

            int[] temp = {0, 0, 0};

            for (int i = 0; i < temp.length; i++) {
                // Velocity bytes are read unsigned, 0 to 255, unlike the signed acceleration bytes
                // above.
                temp[i] = bitReader.readBits(8);
            }

            // Same Z, Y, X wire order as acceleration.
            r[0] = new Measurement(SensorType.Velocity, velocity(temp[2], scale, ac), utc, mode, Axis.AxisReturnAdjust(Axis.X, fwVersion));
            r[1] = new Measurement(SensorType.Velocity, velocity(temp[1], scale, ac), utc, mode, Axis.AxisReturnAdjust(Axis.Y, fwVersion));
            r[2] = new Measurement(SensorType.Velocity, velocity(temp[0], scale, ac), utc, mode, Axis.AxisReturnAdjust(Axis.Z, fwVersion));

        }

        return r;
    }

    private static Measurement[] readSensor(SensorType type, BitReader bitReader, long utc, int bits, boolean async, AccelConfig accelConfig, FwVersion fwVersion) {
        // Passes scale 0, which only the vibration branches of readAxes use; decodeCycles calls
        // this only for temperature and humidity.
        return readAxes(type, bitReader, utc, bits, async, 0, accelConfig, fwVersion);
    }

    /**
     * Concatenates in argument order, so callers get all X entries, then Y, then Z.
     */
    private static Measurement[] joinMeasurements(Measurement[] measurements, Measurement[] measurements1, Measurement[] measurements2) {

        List<Measurement> all = new ArrayList<>(measurements.length
                + measurements1.length
                + measurements2.length
        );

        Collections.addAll(all, measurements);
        Collections.addAll(all, measurements1);
        Collections.addAll(all, measurements2);

        return all.toArray(new Measurement[all.size()]);

    }

    public static double humidityPercent(FwVersion mv, int measurement) {
        // Full-width 16-bit case of humidityPercentBits.
        return humidityPercentBits(mv, measurement, 16);
    }

    public static double humidityPercentBits(FwVersion fwVersion, int measurement, int bits) {
        // Picks the conversion by firmware suffix; a null suffix makes the string switch throw
        // NullPointerException.
        switch (fwVersion.suffix) {
            case "h":
                // Fraction of full scale times 100: with 9 bits, raw 256 gives 256 / 512 * 100 =
                // 50.0.
                return measurement * 1.0 / (1 << bits) * 100;
            case "m":
                // Left-aligns a narrower reading to 16 bits and returns that integer as the value:
                // 9 bits, raw 3 gives 3 << 7 = 384.
                return measurement << (16 - bits);
            default:
                // Other suffixes delegate to FwCapabilities.
                return FwCapabilities.humidityFromRaw(fwVersion, measurement, bits);
        }
    }

    public static double temperatureCelsius(FwVersion mv, int measurement) {
        return temperatureCelsiusBits(mv, measurement, 16);
    }

    public static double temperatureCelsiusBits(FwVersion fwVersion, int measurement, int bits) {
        switch (fwVersion.suffix) {
            case "h":
                // Maps full scale onto 165 degrees starting at -40: with 15 bits, raw 16384 gives
                // 0.5 * 165 - 40 = 42.5.
                double temp_h = measurement * 1.0 / (1 << bits) * 165;
                return temp_h - 40;
            case "m":
                // Left-aligns to 16 bits, treats that as fiftieths of a kelvin and converts to
                // Celsius: raw 15000 at 16 bits gives 300.0 - 273.15 = 26.85.
                double temp_m = (measurement << (16 - bits)) / 50.0;
                return temp_m - 273.15;
            default:
                return FwCapabilities.temperatureFromRaw(fwVersion, measurement, bits);
        }
    }

    public static double accelerationFromRaw(int m, int scale) {
        // Raw signed value as a fraction of 128, times the full-scale setting: scale 16 and raw 64
        // give 8.0.
        return scale * m * 1.0 / 128.0;
    }

    public static double velocity(int measurement, int scale, AccelConfig accelConfig) {
        // Scales the acceleration result by 9.81 and 1000 and divides by accelConfig.lowPass:
        // scale 2, raw 64 and lowPass 10 give 1.0 * 9.81 / 10 * 1000 = 981.0.
        return accelerationFromRaw(measurement, scale) * 9.81 / accelConfig.lowPass * 1000.0;
    }

    /**
     * Reads bytesDataMax signed bytes for one axis and resamples them to `size` points with
     * SignalMath.resampleArray. Each point is rounded, scaled by scale/128 and written into a
     * preallocated fft Measurement. resampleArray must return at least `size` values, or the fill
     * loop indexes past the end.
     */
    private static Measurement[] readFftAxis(BitReader reader, long initUtc, int bytesDataMax, Axis axis, int scale, AccelConfig ac, FwVersion fwVersion) {

        double highPassCutoff = ac.highPass;
        double samplingFreq = ac.fftLength;
        int size = SignalMath.findPowerOfTwo((int) samplingFreq);
        // Legacy firmware always uses 8192 points, whatever fftLength says.
        if(fwVersion.versionType.equals(FwVersion.VersionType.Legacy)){
            size = 8192;
        } else if(fwVersion.versionType.equals(FwVersion.VersionType.HighFreq)) {
            // skip one leading byte
            reader.readSignedBits(8);
        }

        Measurement[] measurements = newFftMeasurements(initUtc, axis, size);

        Double[] fftData = new Double[bytesDataMax];

        for (int i = 0; i < fftData.length; i++) {
            fftData[i] = (double) reader.readSignedBits(8);
        }

        // Ratio of raw byte count to ac.scale: 2048 bytes with ac.scale 4 give 512.0.
        double resamplingIndex = 1.0 * fftData.length / ac.scale;
        fftData = SignalMath.resampleArray(fftData, resamplingIndex, highPassCutoff, size);

        for (int i = 0; i < size; i++) {
            // Rounding before scaling keeps each point on a scale/128 grid: resampled 31.6 rounds
            // to 32, and at scale 8 that is 2.0.
            double value = scale * 1.0 * Math.round(fftData[i]) / 128.0;
            measurements[i].setValue(value);
        }

        return measurements;
    }

    /**
     * Reads all three axes from interleaved data, one byte each of X, Y and Z per sample, with the
     * same resampling settings. Unlike readFftAxis, Legacy firmware gets no fixed size.
     */
    private static Measurement[] readFftAllAxes(BitReader reader, long initUtc, int bytesDataMax, int scale, AccelConfig ac, FwVersion fwVersion) {

        double highPassCutoff = ac.highPass;
        double samplingFreq = ac.fftLength;

        int size = SignalMath.findPowerOfTwo((int) samplingFreq);

        Measurement[] mx = newFftMeasurements(initUtc, Axis.AxisReturnAdjust(Axis.X, fwVersion), size);
        Measurement[] my = newFftMeasurements(initUtc, Axis.AxisReturnAdjust(Axis.Y, fwVersion), size);
        Measurement[] mz = newFftMeasurements(initUtc, Axis.AxisReturnAdjust(Axis.Z, fwVersion), size);

        Double[] fftX = new Double[bytesDataMax];
        Double[] fftY = new Double[bytesDataMax];
        Double[] fftZ = new Double[bytesDataMax];
        // HighFreq firmware puts one leading byte per axis, three in a row, before the interleaved
        // data.
        if(fwVersion.versionType.equals(FwVersion.VersionType.HighFreq)) {
            // skip one leading byte per axis
            reader.readSignedBits(8);
            reader.readSignedBits(8);
            reader.readSignedBits(8);
        }

        // bytesDataMax counts bytes per axis, so this loop consumes 3 * bytesDataMax bytes.
        for (int i = 0; i < fftX.length; i++) {
            fftX[i] = (double) reader.readSignedBits(8);
            fftY[i] = (double) reader.readSignedBits(8);
            fftZ[i] = (double) reader.readSignedBits(8);
        }
        double resamplingIndex = 1.0 * fftX.length / ac.scale;
        fftX = SignalMath.resampleArray(fftX, resamplingIndex, highPassCutoff, size);
        fftY = SignalMath.resampleArray(fftY, resamplingIndex, highPassCutoff, size);
        fftZ = SignalMath.resampleArray(fftZ, resamplingIndex, highPassCutoff, size);

        for (int i = 0; i < size; i++) {
            double valueX = Math.round(fftX[i]) * (scale * 1.0) / 128.0;
            double valueY = Math.round(fftY[i]) * (scale * 1.0) / 128.0;
            double valueZ = scale * 1.0 * Math.round(fftZ[i]) / 128.0;
            mx[i].setValue(valueX);
            my[i].setValue(valueY);
            mz[i].setValue(valueZ);
        }

        // Returned as all X points, then Y, then Z.
        return joinMeasurements(mx, my, mz);
    }

    /**
     * Converts the device interval to seconds: 2 Hours gives 2 * 60 * 60 = 7200, and 3 FiveMinutes
     * gives 900. Seconds matches no case and comes back unchanged.
     */
    private static int intervalToSeconds(int interval, IntervalUnit unit) {
        int loggingInterval = interval;
        switch (unit) {

            case Hours:
                // Hours has no break and falls through into Minutes, which applies the second
                // factor of 60.
                loggingInterval = loggingInterval * 60;
            case Minutes:
                loggingInterval = loggingInterval * 60;
                break;

            case FiveMinutes:
                loggingInterval = loggingInterval * 60 * 5;

        }
        return loggingInterval;
    }

    /**
     * Minimum bits one record needs; decodeCycles stops once fewer remain. TempVel and TempAcc
     * are 40 and TempVelAcc is 64. Types not listed, including AccelerationFFTAll, fall back to
     * 16.
     */
    private static int profileBitCount(SensorDataType type) {

        int[] allBits = {16};

        switch (type) {
            case Temperature:
                allBits = new int[]{16};
                break;
            case TempHumidity:
                allBits = new int[]{15, 9};
                break;
            case TempVel:
                allBits = new int[]{15, 9 + 8 + 8};
                break;
            case TempAcc:
                allBits = new int[]{1, 15, 8 + 8 + 8};
                break;
            case TempVelAcc:
                allBits = new int[]{1, 15, 8 + 8 + 8, 8 + 8 + 8};
                break;
            case AccelerationFFTX:
            case AccelerationFFTY:
            case AccelerationFFTZ:
                allBits = new int[]{8};
                break;
        }

        // Sums the field widths: TempHumidity gives 15 + 9 = 24 and a single FFT axis gives 8.
        int bits = 0;

        for (int b : allBits) {
            bits += b;
        }

        return bits;
    }

    /**
     * Allocates `size` placeholder fft measurements with value 0.0, all stamped with initUtc in
     * seconds. They share one Date built from it in milliseconds, and the FFT readers overwrite
     * each value.
     */
    static Measurement[] newFftMeasurements(long initUtc, Axis axis, int size) {
        Measurement[] measurements = new Measurement[size];
        Date d = new Date(initUtc * 1000);
        for (int i = 0; i < measurements.length; i++) {
            measurements[i] = new Measurement(SensorType.Acceleration, 0.0, initUtc, MeasureMode.fft, d, axis);
        }
        return measurements;
    }

    /**
     * Decodes the dump described by versions.sensor and versions.fwVersion and pairs the
     * measurement list with a CycleResult. CycleValidator may shorten the list before it is
     * returned.
     */
    public static Pair<CycleResult, List<Measurement>> decodeCycles(List<Byte> bytes, DeviceInfo versions) {

        LoggerStatus status = versions.sensor;

        List<Measurement> measurements = new ArrayList<>();

        // remove end data
        if (status.memoryTotalBytes < bytes.size()) {
            // Bytes past memoryTotalBytes are dropped; subList is a view of the caller's list,
            // copied into an array on the next line.
            bytes = bytes.subList(0, status.memoryTotalBytes);
        }

        Byte[] byteArray = bytes.toArray(new Byte[bytes.size()]);

        BitReader bitReader = new BitReader(byteArray);

        // utc starts at the profile's initUtc and advances by loggingInterval after each sync
        // record.
        int loggingInterval = intervalToSeconds(status.intervalCount, status.samplingInterval);
        int profileBits = profileBitCount(status.activeSensor);
        long utc = status.initUtc;
        // Offset accumulator for async records within the current interval; every sync record
        // resets it to 0.
        int prevCycleId = 0;


        if (versions.fwVersion.product == DynaModel.DyS) {
            // Acceleration samples per pass: duration 2 and window 10 give 2 * 1000 / 10 = 200.
            int accBytes = (int) (status.duration * 1000.0 / status.window);
            Logger.debug("accSize %s", accBytes);
            // A pass is a 4-byte timestamp, a 16-bit temperature, accBytes samples, then another
            // timestamp and temperature, so 12 + accBytes bytes. Memory of 2120 bytes with 200
            // samples gives 10 passes, and trailing bytes short of a full pass are not read.
            int passTotal = status.memoryTotalBytes / (12 + accBytes);
            Logger.debug("totalInteraction %s", passTotal);
            for(int pass = 0; pass < passTotal; pass++) {
                int t0 = bitReader.read();
                int t1 = bitReader.read();
                int t2 = bitReader.read();
                // The fourth byte read goes first in the array and the first byte last, reversing
                // stream order before ByteUtils.bytesToLong builds the timestamp.
                utc = ByteUtils.bytesToLong(new byte[]{(byte)bitReader.read(), (byte)t2, (byte)t1, (byte)t0});

                Measurement[] temp0 = readSensor(SensorType.Temperature, bitReader, utc, 16, false, status.sampleConfig, versions.fwVersion);

                Measurement[] accRow = new Measurement[accBytes];
                // Pass layout in the list: leading temperature, the accBytes samples, then the
                // closing temperature.
                Measurement[] newMeasurement = new Measurement[accBytes + 2];
                newMeasurement[0] = temp0[0];
                for(int sample = 0; sample < accBytes; sample++){
                    int aX = (int)bitReader.readSignedBits(8);
                    double aXg = accelerationFromRaw(aX, status.scale);
                    // Every DyS sample is labelled Axis.X without firmware adjustment and stamped
                    // utc plus its index: sample 5 of a pass starting at 1000 gets 1005.
                    accRow[sample] = new Measurement(SensorType.Acceleration, aXg, utc + sample, MeasureMode.sync, Axis.X);
                    newMeasurement[sample + 1] = accRow[sample];
                }

                t0 = bitReader.read();
                t1 = bitReader.read();
                t2 = bitReader.read();

                // The second timestamp of the pass is read the same way and stamps the closing
                // temperature.
                utc = ByteUtils.bytesToLong(new byte[]{(byte)bitReader.read(), (byte)t2, (byte)t1, (byte)t0});

                Measurement[] temp1 = readSensor(SensorType.Temperature, bitReader, utc, 16, false, status.sampleConfig, versions.fwVersion);
                Logger.debug("temp2 %s", temp1[0].getValue());
                newMeasurement[newMeasurement.length - 1] = temp1[0];

                Collections.addAll(measurements, newMeasurement);
            }

        } else {

            // Stops when fewer bits remain than one record needs, so a partial record at the end
            // of memory is never parsed.
            while (bitReader.remainingBits() >= profileBits) {

                boolean asyncCycle = false;

                Measurement[] newMeasurement = null;

                // SPECTRAL state picks the layout from status.axis; other states use
                // status.activeSensor.
                if (status.loggerState != LoggerState.SPECTRAL) {

                    switch (status.activeSensor) {
                        case Temperature:

                            // Plain temperature records are 16 bits and never async.
                            newMeasurement = readSensor(SensorType.Temperature, bitReader, utc, 16, false, status.sampleConfig, versions.fwVersion);
                            break;
                        case TempHumidity:

                            // A 15-bit temperature followed by 9-bit humidity, 24 bits per record,
                            // with no async flag.
                            Measurement[] temperature = readSensor(SensorType.Temperature, bitReader, utc, 15, false, status.sampleConfig, versions.fwVersion);
                            Measurement[] humidity = readSensor(SensorType.Humidity, bitReader, utc, 9, false, status.sampleConfig, versions.fwVersion);

                            newMeasurement = new Measurement[]{
                                    temperature[0],
                                    humidity[0]
                            };

                            break;
                        case TempVel:

                            // Each vibration record starts with a 1-bit async flag, then a 15-bit
                            // temperature and three velocity bytes: 40 bits, matching
                            // profileBitCount.
                            asyncCycle = bitReader.readBit();

                            Measurement[] temperature2 = readSensor(SensorType.Temperature, bitReader, utc, 15, asyncCycle, status.sampleConfig, versions.fwVersion);
                            Measurement[] vibration2 = readAxes(SensorType.Velocity, bitReader, utc, 24, asyncCycle, status.scale, status.sampleConfig, versions.fwVersion);

                            newMeasurement = new Measurement[]{
                                    temperature2[0],
                                    vibration2[0],
                                    vibration2[1],
                                    vibration2[2]
                            };
                            break;
                        case TempAcc:

                            // Same layout as TempVel, with signed acceleration bytes in place of
                            // velocity.
                            asyncCycle = bitReader.readBit();

                            Measurement[] temperature3 = readSensor(SensorType.Temperature, bitReader, utc, 15, asyncCycle, status.sampleConfig, versions.fwVersion);
                            Measurement[] acceleration3 = readAxes(SensorType.Acceleration, bitReader, utc, 24, asyncCycle, status.scale, status.sampleConfig, versions.fwVersion);

                            newMeasurement = new Measurement[]{
                                    temperature3[0],
                                    acceleration3[0],
                                    acceleration3[1],
                                    acceleration3[2]
                            };
                            break;
                        case TempVelAcc:

                            // Wire order is flag, temperature, velocity, acceleration (64 bits),
                            // but the output lists acceleration before velocity.
                            asyncCycle = bitReader.readBit();

                            Measurement[] temperature4 = readSensor(SensorType.Temperature, bitReader, utc, 15, asyncCycle, status.sampleConfig, versions.fwVersion);
                            Measurement[] vibration4 = readAxes(SensorType.Velocity, bitReader, utc, 24, asyncCycle, status.scale, status.sampleConfig, versions.fwVersion);
                            Measurement[] acceleration4 = readAxes(SensorType.Acceleration, bitReader, utc, 24, asyncCycle, status.scale, status.sampleConfig, versions.fwVersion);

                            newMeasurement = new Measurement[]{
                                    temperature4[0],
                                    acceleration4[0],
                                    acceleration4[1],
                                    acceleration4[2],
                                    vibration4[0],
                                    vibration4[1],
                                    vibration4[2]
                            };
                            break;
                        case AccelerationFFTX:
                        case AccelerationFFTY:
                        case AccelerationFFTZ:
                            // One spectrum using all of memoryTotalBytes as data, labelled with
                            // status.axis unadjusted. Draining the reader afterwards leaves
                            // nothing for another record.
                            newMeasurement = readFftAxis(bitReader, utc, status.memoryTotalBytes, status.axis, status.scale, status.sampleConfig, versions.fwVersion);
                            // jump other data
                            while (bitReader.available() > 0) {
                                bitReader.read();
                            }
                            break;
                        case AccelerationFFTAll:

                            // Three spectra stored one after another, memoryTotalBytes / 3 bytes
                            // each: 3000 bytes give 1000 per axis. Any remainder is drained below.
                            Measurement[] x = readFftAxis(bitReader, utc, status.memoryTotalBytes / 3, Axis.AxisReturnAdjust(Axis.X, versions.fwVersion), status.scale, status.sampleConfig, versions.fwVersion);
                            Measurement[] y = readFftAxis(bitReader, utc, status.memoryTotalBytes / 3, Axis.AxisReturnAdjust(Axis.Y, versions.fwVersion), status.scale, status.sampleConfig, versions.fwVersion);
                            Measurement[] z = readFftAxis(bitReader, utc, status.memoryTotalBytes / 3, Axis.AxisReturnAdjust(Axis.Z, versions.fwVersion), status.scale, status.sampleConfig, versions.fwVersion);
                            newMeasurement = joinMeasurements(x, y, z);

                            // jump other data
                            while (bitReader.available() > 0) {
                                bitReader.read();
                            }
                            break;
                    }
                } else {
                    // X, Y or Z read one whole-memory spectrum as above; All reads three axes.
                    switch (status.axis) {
                        case X:
                        case Y:
                        case Z:
                            newMeasurement = readFftAxis(bitReader, utc, status.memoryTotalBytes, status.axis, status.scale, status.sampleConfig, versions.fwVersion);
                            // jump other data
                            while (bitReader.available() > 0) {
                                bitReader.read();
                            }
                            break;
                        case All:

                            // allAxes selects the interleaved byte layout; otherwise the three
                            // axes sit in consecutive blocks.
                            if (status.sampleConfig.allAxes) {

                                newMeasurement = readFftAllAxes(bitReader, utc, status.memoryTotalBytes / 3, status.scale, status.sampleConfig, versions.fwVersion);

                            } else {

                                Measurement[] xf = readFftAxis(bitReader, utc, status.memoryTotalBytes / 3, Axis.AxisReturnAdjust(Axis.X, versions.fwVersion), status.scale, status.sampleConfig, versions.fwVersion);
                                Measurement[] yf = readFftAxis(bitReader, utc, status.memoryTotalBytes / 3, Axis.AxisReturnAdjust(Axis.Y, versions.fwVersion), status.scale, status.sampleConfig, versions.fwVersion);
                                Measurement[] zf = readFftAxis(bitReader, utc, status.memoryTotalBytes / 3, Axis.AxisReturnAdjust(Axis.Z, versions.fwVersion), status.scale, status.sampleConfig, versions.fwVersion);
                                newMeasurement = joinMeasurements(xf, yf, zf);

                            }

                            // jump other data
                            while (bitReader.available() > 0) {
                                bitReader.read();
                            }
                            break;
                    }
                }

                // Async records are placed between the previous sync timestamps instead of
                // advancing utc.
                if (asyncCycle) {
                    int len = newMeasurement.length;
                    int cycleId = prevCycleId + 1;
                    for (int i = 0; i < len; i++) {
                        // With loggingInterval 60 and utc just advanced to 1060, the first async
                        // record gets 1060 - 60 + 1 = 1001 and the next gets 16 + 1044 = 1016.
                        long asyncUtc = (utc - loggingInterval) + cycleId;
                        newMeasurement[i].setUtc(asyncUtc);
                    }
                    // Each further async record lands a quarter interval later: 15 seconds for a
                    // 60-second interval.
                    prevCycleId += loggingInterval / 4;
                } else {
                    // The sync record keeps the utc it was created with; only later records see
                    // the advanced value.
                    utc += loggingInterval;
                    prevCycleId = 0;
                }

                Collections.addAll(measurements, newMeasurement);
                bitReader.mark(0);
            }
        }

        CycleResult validation;
        // Spectral dumps come back OK without validation. All others go through validateAndFix,
        // which may remove temperatures from measurements in place.
        if (status.loggerState == LoggerState.SPECTRAL) {
            validation = CycleResult.OK;
        } else {
            validation = CycleValidator.validateAndFix(measurements);
        }

        return Pair.create(validation, measurements);
    }

}
