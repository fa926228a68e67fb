package solutions.dynamox.predict.spectral;

/**
 * Receives progress updates as int values and a request to abort.
 */
public interface ProgressCallback {
    void restartCountdown(int value);

    void cancel();
}
