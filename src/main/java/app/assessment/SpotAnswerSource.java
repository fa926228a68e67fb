package app.assessment;

import app.model2.EntityRepository;
import app.answer.RouteSnapshot;

/**
 * Offline access contract for {@link RouteSnapshot} rows.
 */
public interface SpotAnswerSource extends EntityRepository<RouteSnapshot> {
}
