package solutions.dynamox.ble.dynaApi;

/**
 * Interface used on callback command to check the result of the command.
 */
public interface CommandCallback {
    /**
     * Called with the result of a command.
     * @param errorCode the error code result of the command.
     */
    void onResult(ErrorCode errorCode);
}
