package app.context;

import app.model2.EntityRepository;
import io.reactivex.n_2;

/**
 * Context lookups added on top of the generic entity repository.
 */
public interface ContextRepository extends EntityRepository<Context2> {

    n_2<Context2> findByName(String name);

    n_2<Context2> findSelected();

}
