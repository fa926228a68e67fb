/*
 * Declares context queries by name and by selection, each returning an Observable.
 */
package app.context;

import app.model2.EntityRepository;
import io.reactivex.Observable;

public interface ContextRepository extends EntityRepository<Context2> {

    Observable<Context2> findByName(String name);

    Observable<Context2> findSelected();

}
