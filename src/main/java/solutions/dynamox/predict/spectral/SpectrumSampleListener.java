/*
 * Callback receiving one spectrum sample value with a sample count and axis.
 */
package solutions.dynamox.predict.spectral;

import solutions.dynamox.predict.ble.AxisSelection;

interface SpectrumSampleListener {
    void onSample(double value, int sampleCount, AxisSelection axis);
}
