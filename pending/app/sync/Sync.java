package app.sync;

import android.util.Pair;

import io.reactivex.Observable;

import app.model2.EntityRepository;

/**
 * Upload side of synchronization; progress carries a running index and the repository.
 */
public interface Sync {

	Observable<Pair<Boolean, Long>> sync(na.c_2<Pair<Integer, EntityRepository>> progress);

}
