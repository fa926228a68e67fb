package solutions.dynamox.ble.dynaApi;

/**
 * The protocol session with one Dynalogger: the commands it sends, each identified on the wire by
 * its last byte.
 */
public class DynaSession {

    public enum Command {
        PING_CMD(0x01),
        FW_VER_CMD(0x02),
        GET_STATUS_CMD(0x03),
        START_LOGGING_CMD(0x04),
        STOP_LOGGING_CMD(0x05),
        DOWNLOAD_CMD(0x06),
        ACC_ACQUIRE_CMD(0x07),
        FFT_SCHEDULED_CMD(0x08),
        GET_AUTO_RANGE_CMD(0x09),
        SNAPSHOT_CMD(0x0A),
        SET_ALERT_CMD(0x0B),
        GET_ALERT_CMD(0x0C),
        SET_PIN_CMD(0x0D),
        VALIDATE_PIN_CMD(0x0E),
        IS_LOCKED_CMD(0x0F);

        private final byte value;

        Command(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }

        /** The command whose wire value is the given byte, or null. */
        public static Command fromValue(byte value) {
            for (Command command : values()) {
                if (command.value == value) {
                    return command;
                }
            }
            return null;
        }
    }

    /** The session built with no device: DynamoxApplication constructs one at start. */
    public DynaSession(String address) {
    }
}
