/*
 * Sends a route justification to the server. It only does so when the payload has a route whose
 * type is checklist or spot; any other payload is dropped without a request.
 */
package app.route;

import app.context.ContextRepository;
import app.login.AppSession;
import app.model.RouteJustificationPayload;
import app.sync.AbstractRestSynchronizer;

import upload.ItemModule;

import io.reactivex.Observable;

import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitRouteJustificationService;

public class RouteJustificationUploadTask extends AbstractRestSynchronizer<RouteJustificationPayload, RetrofitRouteJustificationService> implements ItemModule {

    AppSession session;
    /**
     * Public, unlike session, so code outside this package can set it as well as the injector.
     */
    public ContextRepository projectRepository;

    public RouteJustificationUploadTask() {
        super.setServiceType(RetrofitRouteJustificationService.class);

    }

    @Override
    protected Observable<RouteJustificationPayload> updateRemote(RetrofitRouteJustificationService service, RouteJustificationPayload payload) {

        // Guard against unsupported route types
        if (payload.getRoute() == null || (payload.getRoute().getType() != EntityType.checklist && payload.getRoute().getType() != EntityType.spot)) {
            // Skip sending justification for unsupported types
            return Observable.empty();
        }
        // Emits the payload as decoded from the server's response.
        return service.post(payload);
    }




}
