/*
 * Checks SeriesMath.fft by transforming a sine of known frequency and finding its strongest bin,
 * which must sit at frequency × sample count / sample rate, for power-of-two and other sample
 * counts alike.
 */
package app.attachments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeriesMathTest {

    /** Index of the largest magnitude among bins 1 .. n/2 - 1, as the spectral chart reads them. */
    private static int peakBin(int n, double sampleRate, double frequency) {
        Double[] x = new Double[n];
        for (int i = 0; i < n; i++) x[i] = Math.sin(2 * Math.PI * frequency * i / sampleRate) + 0.5;
        SeriesMath.Complex[] fft = SeriesMath.fft(x);
        assertEquals(n, fft.length);
        int peak = 1;
        // Starting at bin 1 skips bin 0, where the constant 0.5 offset puts its energy, and
        // stopping below n/2 skips the mirrored upper half.
        for (int i = 1; i < n / 2; i++) if (fft[i].abs() > fft[peak].abs()) peak = i;
        return peak;
    }

    @Test
    public void fftFindsTheToneForAnySampleCount() {
        // 4505 samples (not a power of two) at 2048 Hz: 100 Hz sits at bin 100 * 4505 / 2048 ≈ 220
        assertEquals(Math.round(100.0 * 4505 / 2048), peakBin(4505, 2048, 100));
        // a power of two keeps the radix-2 path: 4096 samples, 50 Hz at bin 100
        assertEquals(100, peakBin(4096, 2048, 50));
        // 999 samples at 1000 Hz: 60 × 999 / 1000 = 59.94, which rounds to bin 60.
        assertEquals(Math.round(60.0 * 999 / 1000), peakBin(999, 1000, 60));
    }
}
