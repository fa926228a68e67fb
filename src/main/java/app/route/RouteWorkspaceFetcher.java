/*
 * Fetches one page of quizzes from the route workspace REST service for the selected context, for
 * the generic REST synchronizer. Without the inspection role it returns an empty page and makes no
 * request.
 */
package app.route;

import app.context.Context2;
import app.context.ContextRepository;
import app.contract.RouteWorkspaceSynchronizer;
import app.model.Quiz;
import app.roles.RoleChecks;
import app.roles.RoleSource;
import app.sync.AbstractRestSynchronizer;

import javax.inject.Inject;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitRouteWorkspaceService;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.SortDirection;
import solutions.dynamox.predict.util.SortField;

public class RouteWorkspaceFetcher extends AbstractRestSynchronizer<Quiz, RetrofitRouteWorkspaceService> implements RouteWorkspaceSynchronizer {

    @Inject
    ContextRepository repository;

    @Inject
    RoleSource sessionStore;

    public RouteWorkspaceFetcher() {
        setServiceType(RetrofitRouteWorkspaceService.class);
    }

    @Override
    protected io.reactivex.Observable<PagedResponse<Quiz>> fetchPageRemote(RetrofitRouteWorkspaceService service, String filter, int page) {
        // Blocks until the role stream completes, because toList gathers every role before the
        // check runs.
        if (!RoleChecks.hasInspectionRole(sessionStore.observe().toList().blockingGet())) {
            return io.reactivex.Observable.just(new PagedResponse<>());
        }

        return repository.findSelected()
                .flatMap(c -> fetchWorkspacePage(service, filter, page, c));
    }

    private static io.reactivex.ObservableSource<PagedResponse<Quiz>> fetchWorkspacePage(RetrofitRouteWorkspaceService service, String filter, int page, Context2 context) throws Exception {
        // Pages hold 100 items sorted by update time ascending. A literal true goes in as the
        // service's second argument.
        return (io.reactivex.ObservableSource) service.get(context.getName2(), true, filter, SortField.UPDATED.getQuery(), SortDirection.ASC.getQuery(), page, 100);
    }
}
