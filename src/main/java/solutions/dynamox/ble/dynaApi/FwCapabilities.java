/*
 * Maps a FwVersion (type plus major.minor.patch) to feature checks, reply layouts and unit
 * conversions that DynaSession consults before building commands or reading replies. Each check
 * compares the type and one minimum version per type; AdjustableFreq mostly passes at any version,
 * and several checks treat DyS as version 2 whatever its number. Everything is static and keeps no
 * state; only applyPageLimits changes its argument.
 */
package solutions.dynamox.ble.dynaApi;

import dyna.signal.LoggerStatus;
import logging.Logger;

/**
 * Version checks and raw-value conversions. Thresholds differ by type, and Legacy fails every
 * check that names a type.
 */
public class FwCapabilities {

    /**
     * Expects maxShift in 0..16. For AdjustableFreq the raw value is scaled up to 16 bits and
     * returned unconverted. Example with maxShift 16 and raw 32768: new firmware gives 50.0, older
     * gives 56.5.
     */
    public static double humidityFromRaw(FwVersion version, int rawHum, int maxShift) {
        if (version.versionType == FwVersion.VersionType.AdjustableFreq)
            return rawHum << (16 - maxShift);
        // The newer linear formula starts at Base 2.11.3, Async 2.12.3 and HighFreq 2.15.3; Legacy
        // and earlier versions use the older one.
        if ((version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 11, 3))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 12, 3))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 15, 3)))) {
            return ((1.0 * rawHum / (1 << maxShift)) * 100.0);
        }
        // On the older formula raw 0 gives -6.0, and maxShift 0 divides by 1.
        return ((rawHum * 125.0 / (1 << maxShift)) - 6.0);
    }

    public static double temperatureFromRaw(FwVersion version, int rawTemp, int maxShift) {
        // The value is scaled up to 16 bits and read as units of 0.02 K. For example, 15000 gives
        // 26.85.
        if (version.versionType == FwVersion.VersionType.AdjustableFreq)
            return ((rawTemp << (16 - maxShift)) / 50.0) - 273.15;
        if ((version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 11, 3))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 12, 3))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 15, 3)))) {
            // With maxShift 16 and raw 32768 this gives 42.5. The older formula below gives 41.01.
            return ((1.0 * rawTemp / (1 << maxShift)) * 165.0) - 40.0;
        }
        // Raw 0 gives -46.85 here and -40.0 on the newer formula.
        return ((rawTemp * 175.72 / (1 << maxShift)) - 46.85);
    }

    /**
     * Returns 1 only for HighFreq and AdjustableFreq at 2.0.0 or later; those types below 2.0.0
     * and all others get 0.
     */
    public static int freqRateVersion(FwVersion version) {
        if (version.isAtLeast(FwVersion.of(2, 0, 0))) {
            if (version.versionType == FwVersion.VersionType.HighFreq
                    || version.versionType == FwVersion.VersionType.AdjustableFreq)
                return 1;
        }
        return 0;
    }

    // Firmware 2.0.0 and later sends the value starting with the low byte, older firmware with the high byte.
    public static long parseRawValue(byte[] samples, FwVersion version) {
        // Needs at least three bytes. The second-to-last byte selects the width.
        byte outShift = samples[samples.length - 2];
        int resolution = 0;
        if (version.isAtLeast(FwVersion.of(2, 0, 0))) {
            // 0 or 1 reads 16 bits, 2 or 3 reads 24 bits. Any other value returns 0.
            switch (outShift) {
                case 0:
                    // For example, bytes 0x34, 0x12 give 0x1234 = 4660.
                    resolution = ((((samples[1] & 0xFF) << 8) + (samples[0] & 0xFF)) & 0xFFFF);
                    break;
                case 1:
                    resolution = ((((samples[1] & 0xFF) << 8) + (samples[0] & 0xFF)) & 0xFFFF);
                    break;
                case 2:
                case 3:
                    // The top byte isn't masked, but the final 0xFFFFFF mask drops the sign it
                    // spreads, so 0xFF, 0xFF, 0xFF gives 16777215 and never a negative value.
                    resolution = (((samples[2] << 16) + ((samples[1] & 0xFF) << 8) + (samples[0] & 0xFF)) & 0xFFFFFF);
                    break;
            }
        } else {
            // Only 0, 1 and 2 are handled here. The 16-bit value comes from bytes 1 and 2, and
            // byte 0 is skipped.
            switch (outShift) {
                case 0:
                    // For example, bytes 0x00, 0x12, 0x34 give 0x1234 = 4660.
                    resolution = ((((samples[1] & 0xFF) << 8) + (samples[2] & 0xFF)) & 0xFFFF);
                    break;
                case 1:
                    resolution = ((((samples[1] & 0xFF) << 8) + (samples[2] & 0xFF)) & 0xFFFF);
                    break;
                case 2:
                    // Here byte 0 is the high byte: 0x01, 0x00, 0x00 gives 65536.
                    resolution = (((samples[0] << 16) + ((samples[1] & 0xFF) << 8) + (samples[2] & 0xFF)) & 0xFFFFFF);
                    break;
            }
        }
        // The int widens to long; the result lies in 0..16777215.
        return resolution;
    }

    /**
     * fwVersion must be set. The same object is changed in place and returned.
     */
    public static DeviceInfo applyPageLimits(DeviceInfo parseResult) {
        // Before 1.0.3 the limit is capped at 2544 and from 1.0.3 on at 2576; smaller limits stay
        // as reported.
        if (parseResult.fwVersion.isOlderThan(FwVersion.of(1, 0, 3))) {
            if (parseResult.sensor.limit > 2544) {
                Logger.info("Page size adjustment");
                parseResult.sensor.limit = 2544;
            }
        } else if (parseResult.sensor.limit > 2576) {
            Logger.info("Page size adjustment");
            parseResult.sensor.limit = 2576;
        }

        // Below 2.0.0 the battery always reads 100, whatever the status reported.
        if (parseResult.fwVersion.isOlderThan(FwVersion.of(2, 0, 0))) {
            Logger.info("Battery status reset");
            parseResult.sensor.battery = 100;
        }

        // Versions below 1.0.0, including the 0.1.0 from a failed parse, keep the mode.
        if (!hasAsyncStatus(parseResult.fwVersion)) {
            Logger.info("Async status reset");
            // Every other firmware, 1.0.0 or later and not Async, has the mode zeroed.
            parseResult.sensor.tempHumidityMode = 0;
        }
        return parseResult;
    }

    /**
     * Same test as supportsV2Commands.
     */
    public static boolean isAtLeastV2(FwVersion version) {
        return version.isAtLeast(FwVersion.of(2, 0, 0));
    }

    /**
     * A DyS product passes whatever its version.
     */
    public static boolean supportsAsyncStatus(FwVersion version) {
        // Legacy passes here from 1.2.0, and AdjustableFreq at any version.
        return (version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 0, 0))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 2, 8))) ||
                (version.versionType == FwVersion.VersionType.Legacy && version.isAtLeast(FwVersion.of(1, 2, 0))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 1, 8))) ||
                (version.versionType == FwVersion.VersionType.AdjustableFreq) || version.product == DynaModel.DyS;
    }

    /**
     * Base and HighFreq need 2.1.0, Async 2.2.0 and AdjustableFreq any version; Legacy never
     * passes.
     */
    public static boolean supportsFreqConfig(FwVersion version) {
        if (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 1, 0)))
            return true;
        if (version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 1, 0)))
            return true;
        if (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 2, 0)))
            return true;
        return (version.versionType == FwVersion.VersionType.AdjustableFreq);
    }

    /**
     * Async needs 2.3.0 and HighFreq 2.2.0, later than for supportsFreqConfig; Base needs 2.1.0 in
     * both.
     */
    public static boolean supportsSpectrum(FwVersion version) {
        return (version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 1, 0))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 3, 0))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 2, 0))) ||
                (version.versionType == FwVersion.VersionType.AdjustableFreq);
    }

    /**
     * Uses the same thresholds as supportsSpectrum.
     */
    public static boolean supportsSpectralData(FwVersion version) {
        return (version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 1, 0))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 3, 0))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 2, 0))) ||
                (version.versionType == FwVersion.VersionType.AdjustableFreq);
    }

    /**
     * Each threshold is two patches below the one that switches the temperature and humidity
     * formulas.
     */
    public static boolean supportsScheduledAcc(FwVersion version) {
        return (version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(2, 11, 1))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(2, 12, 1))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 15, 1))) ||
                (version.versionType == FwVersion.VersionType.AdjustableFreq);
    }

    /**
     * Same test as hasV1Features: any type from 1.0.0.
     */
    public static boolean hasAcquireDuration(FwVersion version) {
        return version.isAtLeast(FwVersion.of(1, 0, 0));
    }

    /**
     * The one check where AdjustableFreq also needs a version; every type but Legacy passes from
     * 3.1.0.
     */
    public static boolean hasAxisSelection(FwVersion version) {
        return (version.versionType == FwVersion.VersionType.Base && version.isAtLeast(FwVersion.of(3, 1, 0))) ||
                (version.versionType == FwVersion.VersionType.Async && version.isAtLeast(FwVersion.of(3, 1, 0))) ||
                (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(3, 1, 0))) ||
                (version.versionType == FwVersion.VersionType.AdjustableFreq && version.isAtLeast(FwVersion.of(3, 1, 0)));
    }

    public static boolean hasWideScale(FwVersion version) {
        return version.versionType == FwVersion.VersionType.AdjustableFreq;
    }

    public static boolean hasV1Features(FwVersion version) {
        return version.isAtLeast(FwVersion.of(1, 0, 0));
    }

    /**
     * True for any type below 1.0.0, and for Async at every version.
     */
    public static boolean hasAsyncStatus(FwVersion version) {
        return version.isOlderThan(FwVersion.of(1, 0, 0)) ||
                version.versionType == FwVersion.VersionType.Async;
    }

    public static boolean supportsV2Commands(FwVersion version) {
        return version.isAtLeast(FwVersion.of(2, 0, 0));
    }

    /**
     * HighFreq from 2.0.0 or AdjustableFreq at any version; all other types fail.
     */
    public static boolean supportsHighFreqAdjust(FwVersion version) {
        return (version.versionType == FwVersion.VersionType.HighFreq && version.isAtLeast(FwVersion.of(2, 0, 0))) ||
                (version.versionType == FwVersion.VersionType.AdjustableFreq);
    }

    public static boolean hasVoltageBattery(FwVersion version) {
        // DyS counts as version 2 whatever its number. The two methods below share this rule.
        return version.isAtLeast(FwVersion.of(2, 0, 0)) ||
                version.product == DynaModel.DyS;
    }

    public static boolean hasExtendedStatus(FwVersion version) {
        return version.isAtLeast(FwVersion.of(2, 0, 0)) ||
                version.product == DynaModel.DyS;
    }

    public static boolean hasBigEndianDownload(FwVersion version) {
        return version.isAtLeast(FwVersion.of(2, 0, 0)) ||
                version.product == DynaModel.DyS;
    }

    public static int getRecordSize(FwVersion version) {
        // 76 from 2.0.0 on, 80 before.
        if (version.isAtLeast(FwVersion.of(2, 0, 0))) {
            // DynaSession uses this as the download page size.
            return 76;
        }
        return 80;
    }

    /**
     * Seconds of acceleration that a DyS pass captures; the other models capture none.
     */
    public static int getDuration(FwVersion version) {
        return version.product == DynaModel.DyS ? 1 : 0;
    }

    /** Firmware the simultaneous (scheduled) spectral collection can use. */
    public static boolean isSupported(FwVersion version) {
        // A null version gives false instead of an exception.
        return version != null && supportsScheduledAcc(version);
    }

    /** An all-axes capture needs the logger to have its three axes active. */
    public static boolean supportsAllAxes(LoggerStatus status) {
        // A null status gives false.
        return status != null && status.asyncAxis == ActiveAxis.ACTIVE_XYZ;
    }
}
