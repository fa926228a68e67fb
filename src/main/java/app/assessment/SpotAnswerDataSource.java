/*
 * Gives RouteSnapshot rows the shared EntityAccessor behaviour by passing the SpotAnswer id,
 * server id, sync, updated and removed attributes; it adds no queries of its own.
 */
package app.assessment;

import app.answer.RouteSnapshot;
import app.answer.SpotAnswer;
import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Offline source for {@link RouteSnapshot} rows.
 */
public class SpotAnswerDataSource extends EntityAccessor<RouteSnapshot> implements SpotAnswerSource {

    public SpotAnswerDataSource(ReactiveEntityStore<Object> dataSource) {
        super(dataSource, RouteSnapshot.class,
                SpotAnswer.ID, SpotAnswer.SERVER_ID, SpotAnswer.SYNC,
                SpotAnswer.UPDATED, SpotAnswer.REMOVED);
    }

    /**
     * The kind returned here is what tells these rows apart from the other sources' rows.
     */
    @Override
    public ItemKind getItemKind() {
        return ItemKind.SPOT_ANSWER;
    }
}
