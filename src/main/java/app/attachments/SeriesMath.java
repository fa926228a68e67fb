package app.attachments;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.jtransforms.fft.DoubleFFT_1D;

public class SeriesMath {

    /**
     * @param sourceData      List<Double> with acceleration data to integrate
     * @param acceleromterSen sensitivity
     */
    public static List<Double> integrateAcceleration(List<Double> sourceData, double acceleromterSen) {
        // sourceData is modified in place, because its DC level is subtracted before integrating.
        List<Double> accelerationData = new ArrayList<>();
        // Empty input returns an empty list.
        if (sourceData.isEmpty()) return accelerationData;

        try {
            double dcLevel = mean(sourceData);

            // Starts at index 0, so every sample has its DC offset removed.
            for (int i = 0; i < sourceData.size(); i++) {
                //Remove DC Level
                sourceData.set(i, sourceData.get(i) - dcLevel);
            }

            // Running sum: each output is the previous output plus sample × 9.80665 × 1000 /
            // sensitivity. Example: samples 0.1 and 0.1 with sensitivity 100 give 9.807 and
            // 19.613.
            for (int i = 0; i < sourceData.size(); i++) {
                // 9.80665 is the standard gravity
                if (i == 0) {
                    accelerationData.add((sourceData.get(0) * 9.80665 * 1000) / acceleromterSen);
                } else {
                    accelerationData.add(accelerationData.get(i - 1) + ((sourceData.get(i) * 9.80665 * 1000) / acceleromterSen));
                }
            }

            // A second pass removes the mean of the integrated series, including index 0.
            dcLevel = mean(accelerationData);
            for (int i = 0; i < accelerationData.size(); i++) {
                //Remove DC Level
                accelerationData.set(i, accelerationData.get(i) - dcLevel);
            }
        } catch (Exception e) {
            // Any exception, e.g. from a null element, is only logged, and the partly built list
            // is returned.
            Logger.f(e);
        }
        return accelerationData;
    }

    /**
     * The mean of a given list
     *
     * @param list List with elements
     * @return Mean
     */
    public static Double mean(List<Double> list) {
        // Divides each term by the size instead of dividing the total. A null or empty list gives
        // 0.0.
        double mean = 0.0;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mean += list.get(i) / list.size();
            }
        }
        return mean;
    }

    /**
     * The min of a given list
     *
     * @param list List with elements
     * @return Min
     */
    public static Double min(List<Double> list) {
        // Null or empty returns 0.0, which looks the same as a real minimum of 0.
        double min = 0.0;
        if (list != null && list.size() > 0) {
            min = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i) < min) {
                    min = list.get(i);
                }
            }
        }
        return min;
    }

    /**
     * The max of a given list
     *
     * @param list List with elements
     * @return Max
     */
    public static Double max(List<Double> list) {
        // Null or empty returns 0.0, which looks the same as a real maximum of 0.
        double max = 0.0;
        if (list != null && list.size() > 0) {
            max = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i) > max) {
                    max = list.get(i);
                }
            }
        }
        return max;
    }

    /**
     * The RMS value of a given list
     *
     * @param list List with elements
     * @return RMS
     */
    public static Double rms(List<Double> list) {
        // Square root of the mean of squares. Null or empty gives 0.0. Example: 3 and 4 give
        // sqrt(12.5) ≈ 3.54.
        double rms = 0.0;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                rms += (list.get(i) * list.get(i)) / list.size();
            }
        }

        return Math.sqrt(rms);
    }

    /**
     * Immutable complex number. Every operation returns a new instance.
     */
    static public class Complex {
        public final double re;
        public final double im;

        public Complex(double real, double imag) {
            re = real;
            im = imag;
        }

        public double abs() {
            return Math.sqrt(re * re + im * im);
        }

        public Complex add(Complex b) {
            return new Complex(this.re + b.re, this.im + b.im);
        }

        public Complex multiply(Complex other) {
            return new Complex(re * other.re - im * other.im, re * other.im + im * other.re);
        }

        public Complex subtract(Complex other) {
            return new Complex(re - other.re, im - other.im);
        }


        @SuppressLint("DefaultLocale")
        @Override
        public String toString() {
            // %f uses the default locale, so some locales print a comma as the decimal point.
            return String.format("(%f,%f)", re, im);
        }
    }

    /**
     * Spectrum of x.length points, for any length of at least 1: powers of two go through
     * fftRecursive, other lengths through JTransforms' mixed-radix FFT. A null element throws on
     * unboxing.
     */
    public static Complex[] fft(Double[] x) {
        // Make x a complex Array
        Complex[] xC = new Complex[x.length];
        double[] full = new double[2 * x.length];
        for (int i = 0; i < x.length; i++) {
            xC[i] = new Complex((double) x[i], 0);
            full[i] = x[i];
        }
        if (x.length > 0 && (x.length & (x.length - 1)) == 0) return fftRecursive(xC);
        // calculate fft of a length that is not a power of two: re/im pairs in place
        new DoubleFFT_1D(x.length).realForwardFull(full);
        for (int i = 0; i < x.length; i++) xC[i] = new Complex(full[2 * i], full[2 * i + 1]);
        return xC;
    }

    public static Complex[] fftRecursive(Complex[] x) {
        int n = x.length;

        // base case
        if (n == 1) return new Complex[]{x[0]};

        // radix 2 Cooley-Tukey FFT
        int nHalf = n / 2;
        // Only evenness is checked at each level. An odd length at any depth, e.g. 6 splitting
        // into 3, throws here.
        if (n % 2 != 0) {
            throw new RuntimeException("n is not a power of 2");
        }

        // fft of even terms
        Complex[] q = new Complex[nHalf];
        // q is reused for the odd terms after the even FFT returns. This works because
        // fftRecursive never keeps a reference to its input.
        for (int k = 0; k < nHalf; k++) q[k] = x[2 * k];
        Complex[] qFFT = fftRecursive(q);

        // fft of odd terms
        for (int k = 0; k < nHalf; k++) q[k] = x[2 * k + 1];
        Complex[] rFFT = fftRecursive(q);

        // combine
        Complex[] y = new Complex[n];
        for (int k = 0; k < nHalf; k++) {
            // Twiddle factor e^(−2πik/n). y[k] and y[k + n/2] share it with opposite signs.
            double kth = -2 * k * Math.PI / n;
            Complex wk = new Complex(Math.cos(kth), Math.sin(kth));
            y[k] = qFFT[k].add(wk.multiply(rFFT[k]));
            y[k + nHalf] = qFFT[k].subtract(wk.multiply(rFFT[k]));
        }
        return y;
    }
}
