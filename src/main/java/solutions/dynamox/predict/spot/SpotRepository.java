/*
 * Local spot store queries added on top of the generic entity repository. Lookups by machine,
 * slug, paged search and active spots return reactive streams.
 */
package solutions.dynamox.predict.spot;

import app.model2.EntityRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface SpotRepository extends EntityRepository<SpotData> {

    Observable<SpotData> getByIdOrdered(long machineId);

    Maybe<SpotData> getBySlug(String q);

    Observable<SpotData> searchPage(String search, int limit, int offset);

    Observable<SpotData> getById(long machineId);

    Observable<SpotData> getActive();
}
