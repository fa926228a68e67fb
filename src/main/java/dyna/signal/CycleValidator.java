/*
 * Checks decoded measurements in list order against fixed temperature, async and acceleration
 * rules, and reports the first rule broken as a CycleResult. validateAndFix is the entry point
 * CycleDecoder uses. It rejects an async first entry, then runs validate. When only a temperature
 * bound failed, it calls removeOutOfRange to delete those entries from the caller's list and
 * validates again.
 */
package dyna.signal;

import java.util.List;

import logging.Logger;
import measurement.Measurement;
import dyna.signal.LoggerStatus.MeasureMode;
import dyna.signal.LoggerStatus.SensorType;

public class CycleValidator {

    /**
     * An empty list gives OK. Temperatures must lie within -40 to 120 and differ by at most 40
     * from the previous temperature. Five async temperatures in a row fail, and so does any
     * negative acceleration.
     */
    public static CycleResult validate(List<Measurement> measurements){

        // before starts at the first element, so a list opening with a temperature compares it
        // with itself on the first step; after that only temperature entries update it.
        Measurement before = measurements.size() > 0 ? measurements.get(0) : null;

        int consecutiveAsync = 0;

        for(Measurement measurement: measurements){

            if(measurement.getType().equals(SensorType.Temperature)){

                if(measurement.getValue() > 120.0){

                    Logger.e("Invalid cycle detected");
                    Logger.e("Temperature out of range: %s", measurement.getValue());
                    return CycleResult.HIGH_TEMPERATURE;
                }

                if(measurement.getValue() < -40.0){

                    Logger.e("Invalid cycle detected");
                    Logger.e("Temperature out of range: %s", measurement.getValue());
                    return CycleResult.LOW_TEMPERATURE;
                }

                if(Math.abs(before.getValue() - measurement.getValue()) > 40.0){

                    Logger.e("Invalid cycle detected");
                    Logger.e("Great temperature variation (%s to %s)", before.getValue(), measurement.getValue());
                    return CycleResult.HIGH_TEMPERATURE_VARIATION;
                }

                before = measurement;

                // Only temperature entries count, and each decoded vibration record has one. A
                // sync temperature resets the run; other types leave it alone.
                if(measurement.getMode() == MeasureMode.async){
                    consecutiveAsync++;
                    Logger.debug("Async count %s", consecutiveAsync);
                } else {
                    consecutiveAsync = 0;
                }
                if(consecutiveAsync >= 5){
                    Logger.e("Invalid cycle detected");
                    Logger.e("Too many consecutive async measurement");
                    return CycleResult.MANY_ASYNC;
                }
            } else if(measurement.getType().equals(SensorType.Acceleration)){
                if(measurement.getValue() < 0) {
                    Logger.e("Invalid cycle detected");
                    Logger.e("Negative acceleration");
                    return CycleResult.NEGATIVE_ACC;
                }
            }
        }
        return CycleResult.OK;
    }

    private static void removeOutOfRange(List<Measurement> measurements){

        // Walks backwards so removing index i does not shift entries not yet visited. No value can
        // break both bounds, so an entry is removed at most once.
        for(int i = measurements.size() - 1; i>= 0; i--){

            Measurement measurement = measurements.get(i);

            if(measurement.getType().equals(SensorType.Temperature)) {

                if (measurement.getValue() > 120.0) {

                    Logger.e("REMOVING temperature out of range: %s", measurement.getValue());
                    measurements.remove(i);

                }

                if (measurement.getValue() < -40.0) {

                    Logger.e("REMOVING temperature out of range: %s", measurement.getValue());
                    measurements.remove(i);

                }

            }

        }

    }

    /**
     * Validates the cycle; when only temperature limits fail, removes the
     * out-of-range temperatures and validates again.
     */
    public static CycleResult validateAndFix(List<Measurement> measurements){

        // An async first entry is rejected before any check, and the list is left unchanged.
        if(measurements.size() > 0 && measurements.get(0).getMode().equals(MeasureMode.async)){
            Logger.e("Invalid cycle detected, aborting cycle");
            Logger.e("Async measurement on first position");
            return CycleResult.ASYNC_ON_FIRST;
        }

        CycleResult validation = validate(measurements);
        // Only LOW_TEMPERATURE and HIGH_TEMPERATURE trigger a fix; other failures are returned as
        // they are. The rerun can still fail, for example with HIGH_TEMPERATURE_VARIATION, and the
        // removals stay in the list either way.
        if(validation.isTemperatureLimitError()){
            removeOutOfRange(measurements);
            validation = validate(measurements);
            if(validation == CycleResult.OK){
                // FIXED tells callers that entries were removed.
                validation = CycleResult.FIXED;
            }
        }
        return validation;

    }

}
