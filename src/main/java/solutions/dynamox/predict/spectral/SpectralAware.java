/*
 * Marks a Measurement that accepts a SpectralMeasurement attached through setSpectral.
 */
package solutions.dynamox.predict.spectral;

import solutions.dynamox.predict.measuring.Measurement;

public interface SpectralAware extends Measurement {

    void setSpectral(SpectralMeasurement spec);

}
