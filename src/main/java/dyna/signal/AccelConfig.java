/*
 * Holds accelerometer acquisition settings as public mutable fields filled by one of two
 * constructors. One sets a fixed default set; the other picks a set from the firmware version
 * through FwCapabilities, and its scale also depends on the requested axis. FreqRate pairs sample
 * rates with numeric indexes in both directions.
 */
package dyna.signal;

import java.io.Serializable;

import logging.Logger;
import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.ble.dynaApi.FwVersion;

public class AccelConfig implements Serializable {
    /**
     * The declaration order is not sorted by rate: Boshc0 (2048) sits between Kionix4 (25600) and
     * Kionix5 (800), and getIdx follows this order.
     */
    public enum FreqRate {
        Kionix0(1600),
        Kionix1(3200),
        Kionix2(6400),
        Kionix3(12800),
        Kionix4(25600),
        Boshc0(2048),
        Kionix5(800),
        Kionix6(400),
        Kionix7(200);

        private final int freqValue;

        private FreqRate(int value) {
            freqValue = value;
        }

        public int getFreqValue() {
            return freqValue;
        }

        public int getIdx() {
            switch (this) {
                case Kionix0:
                    return 0;
                case Kionix1:
                    return 1;
                case Kionix2:
                    return 2;
                case Kionix3:
                    return 3;
                case Kionix4:
                    return 4;
                case Boshc0:
                    return 5;
                case Kionix5:
                    return 6;
                case Kionix6:
                    return 7;
                case Kionix7:
                    return 8;
            }
            return -1;
        }

        /**
         * The second argument picks the table: 0 gives Boshc0 for any idx, and 1 inverts getIdx
         * for idx 0 to 8. Any other second argument, or an idx out of range, gives null; for
         * example, fromIdx(6, 1) returns Kionix5.
         */
        public static FreqRate fromIdx(int idx, int i) {
            if (i == 0)
                return FreqRate.Boshc0;
            if (i == 1)
                switch (idx) {
                    case 0:
                        return FreqRate.Kionix0;
                    case 1:
                        return FreqRate.Kionix1;
                    case 2:
                        return FreqRate.Kionix2;
                    case 3:
                        return FreqRate.Kionix3;
                    case 4:
                        return FreqRate.Kionix4;
                    case 5:
                        return FreqRate.Boshc0;
                    case 6:
                        return FreqRate.Kionix5;
                    case 7:
                        return FreqRate.Kionix6;
                    case 8:
                        return FreqRate.Kionix7;
                }
            return null;
        }
    }


    public AccelConfig() {
        lowPass = 2048;
        highPass = 2048;
        fftLength = 8192;
        scale = 4.125;
        allAxes = false;
    }

    /**
     * Firmware with high-frequency adjustment gets 1625/13000 filters, a 32768-point FFT and scale
     * 2.0, and Axis.All lowers the scale to 0.5 and sets allAxes. Other firmware gets the
     * defaults, and allAxes stays false whatever the axis.
     */
    public AccelConfig(FwVersion version, Axis collectMode) {
        Logger.log(version.toString());
        if (FwCapabilities.supportsHighFreqAdjust(version)) {
            Logger.log("High freq");
            lowPass = 1625;
            highPass = 13000;
            fftLength = 32768;
            scale = 2.0;
            if (collectMode == Axis.All) {
                scale = 0.5;
                allAxes = true;
            }

        } else {
            lowPass = 2048;
            highPass = 2048;
            fftLength = 8192;
            scale = 4.125;
        }
    }


    public int lowPass;
    public int highPass;
    public int fftLength;

    public boolean allAxes = false;

    public double scale;
}
