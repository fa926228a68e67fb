package app.spectral;

import io.reactivex.w_2;

import database.Dao;
import database.Results;

/**
 * Schedule repository over one Dao. Every call goes straight to the store, with queries fixed to
 * the ScheduleRequest type.
 */
public class SessionRepositoryImpl implements ScheduleRepository {

    private final Dao<Object> store;
    private final Class<ScheduleRequest> entityClass;

    public SessionRepositoryImpl(Dao<Object> store) {
        this.store = store;
        this.entityClass = ScheduleRequest.class;
    }

    @Override
    public io.reactivex.n_2<ScheduleRequest> loadEntries() {
        // Unchecked cast. Entries are handed back as a stream, not collected into a list here.
        Results result = (Results) store.query(entityClass).get();
        return result.asObservable();
    }

    @Override
    public w_2<ScheduleRequest> saveEntry(ScheduleRequest entry) {
        return store.save(entry);
    }

    @Override
    public io.reactivex.b_2 cancelEntry(ScheduleRequest entry) {
        return store.delete(entry);
    }
}
