/*
 * One upload pass that emits success flags with sizes and pushes progress as a running index
 * paired with the repository.
 */
package app.sync;

import android.util.Pair;

import io.reactivex.Observable;

import app.model2.EntityRepository;

public interface Sync {

	Observable<Pair<Boolean, Long>> sync(io.reactivex.subjects.PublishSubject<Pair<Integer, EntityRepository>> progress);

}
