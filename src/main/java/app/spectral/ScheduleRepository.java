/*
 * Reactive store of schedule requests: load all, save one and return it, cancel one.
 */
package app.spectral;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ScheduleRepository {
    Completable cancelEntry(ScheduleRequest schedulerEntity);

    Observable<ScheduleRequest> loadEntries();

    Single<ScheduleRequest> saveEntry(ScheduleRequest schedulerEntity);
}
