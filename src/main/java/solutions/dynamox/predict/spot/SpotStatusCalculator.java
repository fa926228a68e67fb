package solutions.dynamox.predict.spot;

import solutions.dynamox.predict.machine.MachineStatus;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SpotStatusCalculator {

    /**
     * HOUR and SECOND use their own units; any other period counts as minutes. The result keeps
     * fractions, so 30 seconds is half a minute.
     */
    private double toMinutes(SpotData spot) {
        TimeUnit timeUnit;
        switch (spot.getPeriod()) {
            case HOUR:
                timeUnit = TimeUnit.HOURS;
                break;
            case SECOND:
                timeUnit = TimeUnit.SECONDS;
                break;
            default:
                timeUnit = TimeUnit.MINUTES;
        }
        return timeUnit.toSeconds(spot.getPosition()) / 60d;
    }

    /**
     * Checks run in this order: a missing description gives INACTIVE, then an enabled spot gives
     * PENDING, then a missing timestamp gives CRITICAL.
     */
    public MachineStatus resolveStatus(SpotData spotData) {

        if (spotData.getDescription() == null || spotData.getDescription().isEmpty())
            return MachineStatus.INACTIVE;

        if (spotData.isEnabled())
            return MachineStatus.PENDING;

        if (spotData.getTimestamp() == null) return MachineStatus.CRITICAL;

        // critical once nothing arrived for 19000 sampling periods
        double deviceTimeSpan = 19000 / (1 / (double) toMinutes(spotData));
        // Long division truncates to whole minutes before the result becomes a double.
        double timeSpentMinutes = (new Date().getTime() - spotData.getTimestamp().getTime()) / 60000;

        return timeSpentMinutes > deviceTimeSpan ? MachineStatus.CRITICAL : MachineStatus.ACTIVE;
    }
}
