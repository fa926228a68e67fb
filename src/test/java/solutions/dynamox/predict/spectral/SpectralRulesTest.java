/*
 * Runs as plain JUnit without Robolectric. It checks AxisMask in both directions: fromAxis and
 * toAxis for every AxisSelection, fromSpot and toSpot for ActiveAxis, and the JSON Gson writes
 * when only @Expose fields are serialized.
 */
package solutions.dynamox.predict.spectral;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;

import org.junit.Test;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.ActiveAxis;

/**
 * The axis mask a spectral and a scheduled spectral carry: the chosen axis survives the mask, a
 * spot without axes means all three, and the server reads x, y, z flags.
 */
public class SpectralRulesTest {

    @Test
    public void axisSelectionsAndSpotAxesRoundTripThroughTheMask() {
        // All is included, so a mask with all three flags must map back to All and not to a single
        // axis.
        for (AxisSelection axis : new AxisSelection[]{AxisSelection.X, AxisSelection.Y, AxisSelection.Z, AxisSelection.All}) {
            assertEquals(axis, AxisMask.fromAxis(axis).toAxis());
        }
        // A null spot axis gives a mask that turns back into XYZ.
        assertEquals(ActiveAxis.XYZ, AxisMask.fromSpot(null).toSpot());
        assertEquals(ActiveAxis.XZ, AxisMask.fromSpot(ActiveAxis.XZ).toSpot());
        // excludeFieldsWithoutExposeAnnotation leaves only the three exposed flags; for Y the
        // output is x false, y true, z false, in that order.
        assertEquals("{\"x\":false,\"y\":true,\"z\":false}",
                new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(AxisMask.fromAxis(AxisSelection.Y)));
    }
}
