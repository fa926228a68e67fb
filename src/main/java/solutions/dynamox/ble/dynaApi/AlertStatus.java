/*
 * Holds one alert setup and its trigger state for a sensor, as decoded by
 * DeviceCommands.parseAlertStatus, and gives its text form. The nested enums carry the numeric
 * codes used on the wire: AlertEnable.value is written into the set-alert command, and each enum's
 * static lookup maps a received integer back to a constant, falling back to NONE for codes it does
 * not know.
 */
package solutions.dynamox.ble.dynaApi;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import dyna.signal.Axis;
import dyna.signal.LoggerStatus.SensorType;

public class AlertStatus implements Serializable {
    public int trigger = 0x01;
    public AlertEnable enable = AlertEnable.NONE;
    /**
     * Defaults put each min at 0xFF and each max at 0x00, the two ends of the 0..255 range that
     * the parser fills from single unsigned bytes.
     */
    public int a2Min = 0xFF;
    public int a2Max = 0x00;
    public int a1Min = 0xFF;
    public int a1Max = 0x00;
    public TriggerLevel triggerLevel = TriggerLevel.NONE;
    public Date a1TriggerTime;
    public Date a2TriggerTime;
    public SensorType sensorType = SensorType.Velocity;
    public Axis alertAxis = Axis.All;

    @Override
    public String toString() {
        // Trigger times that were never set print as null.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ssZZZ");

        // Prints each limit pair as [max min], the same order in which the parser reads them from
        // the reply.
        return String.format("ALERT STATUS: \r\nSensor Type: %s\r\nEnable Lv: %s \r\nA1 = [%s %s]\r\nA2 = [%s %s]\r\n" +
                        "trigger: %s\r\ntriggerLv: %s  \r\na1TriggerDateTime: %s \r\n" +
                        "a2TriggerDateTime: %s \r\nAlert Axis: %s\r\n",
                sensorType, enable, a1Max, a1Min, a2Max, a2Min, trigger, triggerLevel,
                a1TriggerTime != null ? df.format(a1TriggerTime) : null,
                a2TriggerTime != null ? df.format(a2TriggerTime) : null, alertAxis.name());
    }

    public enum AlertEnable {
        NONE(0x00),
        A1(0x01),
        A2(0x02),
        A1A2(0x03, "A1-A2")
        ;
        public final int value;
        /**
         * Optional display text; only A1A2 sets it, so A1A2 prints as "A1-A2" while the other
         * constants print their own name.
         */
        private String name = null;

        AlertEnable(int value) {
            this.value = value;
        }

        AlertEnable(int value, String name) {
            this.value = value;
            this.name = name;
        }

        @Override
        public String toString() {
            return name != null ? name : super.toString();
        }

        /**
         * Maps 0..3 to the constant with that value; any other input, including a negative value
         * from a signed byte, yields NONE.
         */
        static AlertEnable getEnableFromInt(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return AlertEnable.A1;
                case 2:
                    return AlertEnable.A2;
                case 3:
                    return AlertEnable.A1A2;
            }
            return AlertEnable.NONE;
        }
    }

    ;

    public enum TriggerLevel {
        NONE(0x00),
        A1(0x01),
        A2(0x02),
        ;
        private final int value;

        TriggerLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Gives A1 for 1, A2 for 2, and NONE for 0 or any other value.
         */
        static TriggerLevel getTriggerLvFromInt(int value) {
            switch (value) {
                case 1:
                    return TriggerLevel.A1;
                case 2:
                    return TriggerLevel.A2;
                case 0:
                    return TriggerLevel.NONE;
            }
            return TriggerLevel.NONE;
        }
    }

    ;
}
