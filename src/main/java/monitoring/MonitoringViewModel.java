/*
 * Gives write-only aliases over the inherited fields: status.update(text) calls message.set(text),
 * and loading.update(1) calls state.set(1).
 */
package monitoring;

import main.MainPresenter;

/**
 * The monitoring screen's loading state under the names the screen writes: status is the message,
 * loading the loader state (0 done, 1 loading). The binding reads them as its MainPresenter.
 */
public class MonitoringViewModel extends MainPresenter {
    public interface Value<T> { void update(T value); }

    public final Value<String> status = message::set;

    /**
     * update(null) throws NullPointerException when the Integer is unboxed for state.set.
     */
    public final Value<Integer> loading = state::set;
}
