package solutions.dynamox.predict.spot;

import app.model2.EntityRepository;

import io.reactivex.j_2;
import io.reactivex.n_2;

/**
 * Local spot store. getById filters by machine id, not by spot id.
 */
public interface SpotRepository extends EntityRepository<SpotData> {

    n_2<SpotData> getByIdOrdered(long machineId);

    j_2<SpotData> getBySlug(String q);

    n_2<SpotData> searchPage(String search, int startPage, int pageSize);

    n_2<SpotData> getById(long machineId);

    n_2<SpotData> getActive();
}
