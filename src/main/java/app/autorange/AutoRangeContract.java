/*
 * Interface with two no-argument calls, implemented by AutoRangeSheet to begin and cancel a
 * ranging run.
 */
package app.autorange;

public interface AutoRangeContract {
	void startRanging();
	void stopRanging();
}
