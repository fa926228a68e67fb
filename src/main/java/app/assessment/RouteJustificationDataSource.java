/*
 * Reads Justification rows through RouteJustification attributes. The constructor registers the
 * id, server id, sync, updated and removed attributes with EntityAccessor, and fetchProfile
 * returns the rows linked to one route workspace.
 */
package app.assessment;

import app.answer.Justification;
import app.answer.RouteJustification;
import app.answer.RouteWorkspace;
import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.reactivex.Observable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Offline source for {@link Justification} rows.
 */
public class RouteJustificationDataSource extends EntityAccessor<Justification> implements ProfileService {


    public RouteJustificationDataSource(ReactiveEntityStore<Object> database) {
        super(database, Justification.class,
                RouteJustification.ID, RouteJustification.SERVER_ID, RouteJustification.SYNC,
                RouteJustification.UPDATED, RouteJustification.REMOVED);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.ROUTE_JUSTIFICATION;
    }


    @Override
    public Observable<Justification> fetchProfile(RouteWorkspace workspace) {
        // Compares ROUTE_WORKSPACE with the workspace entity itself, so the match is on the
        // referenced row rather than on a string id.
        return store()
                .select(entityType())
                .where(RouteJustification.ROUTE_WORKSPACE.eq(workspace))
                .get()
                .observable();
    }
}
