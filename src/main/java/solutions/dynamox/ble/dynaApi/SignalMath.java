/*
 * Holds a power-of-two size search and an FFT resampler built on JTransforms.
 */
package solutions.dynamox.ble.dynaApi;

import org.jtransforms.fft.DoubleFFT_1D;

public class SignalMath {

    // Half of the first power of two (starting at 2) that is not below the input.
    public static int findPowerOfTwo(int input) {
        double powOfTwo = 2.0;
        int counter = 0;
        int limit = 1;
        while (counter < 1) {
            powOfTwo = Math.pow(2, limit);
            counter = (int) powOfTwo / input;
            limit++;
        }
        return ((int) powOfTwo / 2);
    }

    public static Double[] resampleArray(Double[] input, double srcSampleRate, double desSampleRate, int desLen) {
        // Example: 1000 Hz to 500 Hz with desLen 256 gives srcLen 512.
        int srcLen = (int) Math.round(srcSampleRate * desLen / desSampleRate);
        double[] srcSet = new double[srcLen];
        for (int k = 0; k < Math.min(input.length, srcLen); k++)
            srcSet[k] = input[k];
        DoubleFFT_1D fft = new DoubleFFT_1D(srcLen);
        fft.realForward(srcSet);
        double scale = desLen / ((double) srcLen);
        double[] desSet = new double[desLen];
        // realForward stores bin k at indices 2k and 2k+1, so copying the prefix keeps the low
        // bins. scale cancels the 1/desLen of the scaled inverse.
        for (int k = 0; k < Math.min(srcLen, desLen); k++)
            desSet[k] = srcSet[k] * scale;
        // Index 1 holds the Nyquist real part. When growing, it moves to index srcLen; when
        // shrinking, source bin desLen/2 becomes the new Nyquist.
        if (desLen > srcLen) {
            desSet[1] = 0;
            desSet[srcLen] = scale * srcSet[1];
        } else if (desLen < srcLen) {
            desSet[1] = scale * srcSet[desLen];
        }
        DoubleFFT_1D fft1 = new DoubleFFT_1D(desLen);
        fft1.realInverse(desSet, true);
        Double[] out = new Double[desLen];
        for (int k = 0; k < desLen; k++)
            out[k] = desSet[k];
        return out;
    }
}
