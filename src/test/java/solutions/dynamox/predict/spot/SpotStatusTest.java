/*
 * Plain JUnit checks of SpotStatusCalculator.resolveStatus on entities built by spot(). That
 * helper puts a DynaLogger name in the description, the sampling interval in position, its unit in
 * period and the last upload in timestamp. No description gives INACTIVE, and then enabled gives
 * PENDING even with no upload. A missing upload, or one older than 19000 intervals, gives
 * CRITICAL.
 */
package solutions.dynamox.predict.spot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import solutions.dynamox.predict.machine.MachineStatus;

/**
 * A spot's status follows its DynaLogger, its pending configuration, and its last upload measured
 * against 19000 sampling intervals.
 */
public class SpotStatusTest {

    /**
     * One calculator serves every test; each test hands it a fresh entity.
     */
    private final SpotStatusCalculator calculator = new SpotStatusCalculator();

    @Test
    public void statusFollowsDynaloggerPendingSyncAndLastUpload() {
        SpotEntity spot = spot(10, SpotData.SpotPeriod.MINUTE, null);
        spot.setDescription(null);
        // Without a description the spot is INACTIVE, even though its upload is also missing.
        assertEquals(MachineStatus.INACTIVE, calculator.resolveStatus(spot));

        spot.setDescription("DyP.30.001.0001");
        spot.setEnabled(true);
        // Pending sync takes precedence over the missing upload.
        assertEquals(MachineStatus.PENDING, calculator.resolveStatus(spot));

        spot.setEnabled(false);
        // With the sync no longer pending, the missing upload makes the spot CRITICAL.
        assertEquals(MachineStatus.CRITICAL, calculator.resolveStatus(spot));
    }

    @Test
    public void lastUploadIsCriticalAfter19000Intervals() {
        // 10 minutes a sample: critical after 190000 minutes
        assertEquals(MachineStatus.ACTIVE, calculator.resolveStatus(spot(10, SpotData.SpotPeriod.MINUTE, minutesAgo(189_000))));
        // 189000 minutes falls under the 190000-minute limit and 191000 goes over it.
        assertEquals(MachineStatus.CRITICAL, calculator.resolveStatus(spot(10, SpotData.SpotPeriod.MINUTE, minutesAgo(191_000))));
        // 1 hour a sample: critical after 1140000 minutes
        assertEquals(MachineStatus.ACTIVE, calculator.resolveStatus(spot(1, SpotData.SpotPeriod.HOUR, minutesAgo(1_000_000))));
    }

    @Test
    public void intervalsUnderAMinuteKeepTheirFraction() {
        // 30 seconds a sample: critical after 9500 minutes, not at once
        assertEquals(MachineStatus.ACTIVE, calculator.resolveStatus(spot(30, SpotData.SpotPeriod.SECOND, minutesAgo(9_000))));
        // 30 seconds is half a minute, and 19000 half-minutes is 9500 minutes, so 9000 is ACTIVE
        // and 10000 is CRITICAL. If the half were dropped, the limit would be 0 and 9000 would
        // already be critical.
        assertEquals(MachineStatus.CRITICAL, calculator.resolveStatus(spot(30, SpotData.SpotPeriod.SECOND, minutesAgo(10_000))));
    }

    private static SpotEntity spot(int interval, SpotData.SpotPeriod period, Date lastUpload) {
        SpotEntity spot = new SpotEntity();
        spot.setDescription("DyP.30.001.0001");
        // setPosition carries the interval count and setPeriod its unit.
        spot.setPosition(interval);
        spot.setPeriod(period);
        spot.setTimestamp(lastUpload);
        return spot;
    }

    private static Date minutesAgo(long minutes) {
        // Ages are taken from the current clock; the moments between building the date and
        // resolving the status are tiny against thousands of minutes.
        return new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes));
    }
}
