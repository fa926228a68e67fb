/*
 * Fetches contexts from the REST API through a Retrofit interface. The constructor registers
 * RetrofitContextService as the service type for the base synchronizer. fetchPageRemote requests
 * one page with children expanded, and findChildren queries a single path with the default context
 * type.
 */
package app.context;

import app.sync.AbstractRestSynchronizer;
import io.reactivex.Observable;
import solutions.dynamox.predict.context.RetrofitContextService;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.ContextType;
import solutions.dynamox.predict.util.ExpandAttribute;

import java.util.List;

public class RetrofitContextDataService extends
        AbstractRestSynchronizer<ContextData, RetrofitContextService> implements ContextDataService {

    public RetrofitContextDataService() {
        setServiceType(RetrofitContextService.class);
    }

    @Override
    protected Observable<PagedResponse<ContextData>> fetchPageRemote(RetrofitContextService service,
                                                              final String orgId, final int page) {
        return service.get(page, ExpandAttribute.CHILDREN.getQuery());
    }

    /**
     * Returns the children as one list in a single Observable instead of as a PagedResponse.
     */
    public Observable<List<ContextData>> findChildren(String path) {
        return getService().get(path,
                ContextType.DEFAULT.getQuery(),
                false, true, 1,
                ExpandAttribute.CHILDREN.getQuery());
    }

}
