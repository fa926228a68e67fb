/*
 * Fetches one page of checklists from the route REST service for the selected context, serving as
 * the page source of the generic REST synchronizer. Before any request it reads the user's roles.
 * Without the inspection role it yields an empty page and calls no service.
 */
package app.route;

import app.context.Context2;
import app.context.ContextRepository;
import app.contract.RouteSynchronizer;
import app.model.Checklist;
import app.roles.RoleChecks;
import app.roles.RoleSource;
import app.sync.AbstractRestSynchronizer;

import javax.inject.Inject;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitRouteService;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.SortDirection;
import solutions.dynamox.predict.util.SortField;

public class RouteFetcher extends AbstractRestSynchronizer<Checklist, RetrofitRouteService> implements RouteSynchronizer {

    @Inject
    ContextRepository repository;

    @Inject
    RoleSource sessionStore;

    public RouteFetcher() {
        super.setServiceType(RetrofitRouteService.class);
    }

    @Override
    protected io.reactivex.Observable<PagedResponse<Checklist>> fetchPageRemote(RetrofitRouteService service, String filter, int page) {
        // toList().blockingGet() waits until the role stream completes, so the calling thread
        // blocks until every role has been emitted.
        if (!RoleChecks.hasInspectionRole(sessionStore.observe().toList().blockingGet())) {
            return io.reactivex.Observable.just(new PagedResponse<>());
        }

        // One request is issued for each context that findSelected emits, and each request yields
        // its own page.
        return repository.findSelected()
                .flatMap(context -> fetchRoutesPage(service, filter, page, context));
    }

    private static io.reactivex.ObservableSource<PagedResponse<Checklist>> fetchRoutesPage(RetrofitRouteService service, String filter, int page, Context2 context) throws Exception {
        // Fixed page size of 100, sorted by update time ascending. The context's server id scopes
        // the request.
        return (io.reactivex.ObservableSource) service.get(context.getName2(), filter, SortField.UPDATED.getQuery(),
                SortDirection.ASC.getQuery(), page, 100);
    }
}
