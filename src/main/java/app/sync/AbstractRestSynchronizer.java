/*
 * Base for REST synchronizers that send one model type through a Retrofit service interface.
 * Subclasses override the protected remote hooks; the public methods build the service lazily,
 * call a hook and attach the byte size of the last compressed request or turn HTTP failures into
 * SynchronizationException. The Retrofit, HTTP client and Gson fields are written from outside by
 * the injector, and the service type through its setter, and all of them must be in place before
 * the first public call.
 */
package app.sync;

import android.util.Pair;

import com.google.gson.Gson;

import timber.log.Timber;

import network.GzipRequestInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import app.model2.EntityRepository;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import solutions.dynamox.predict.exception.SynchronizationException;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;

public abstract class AbstractRestSynchronizer<R extends BaseModel, S> implements RestSynchronizer<R> {

    protected Class<S> serviceType;

    private S service;


    protected Retrofit retrofit;

    protected OkHttpClient httpClient;

    protected Gson gson;


    /**
     * Takes the last request seen by any gzip interceptor on the client and returns its body
     * length. With no such interceptor it returns 0, and any failure while reading, such as no
     * request yet, is logged and also gives 0.
     */
    protected static long getContentLength(OkHttpClient client) {
        long totalLength = 0;
        try {
            List<Interceptor> interceptors = client.interceptors();
            for (Interceptor inter : interceptors) {
                if (inter instanceof GzipRequestInterceptor) {
                    totalLength =
                            ((GzipRequestInterceptor) inter).getLastRequest().body()
                                    .contentLength();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return totalLength;
    }

    /**
     * Builds the Retrofit service on first use and reuses it afterwards, so retrofit and
     * serviceType must already be set.
     */
    protected S getService() {
        if (service == null) {
            service = retrofit.create(serviceType);
        }
        return service;
    }

    // Without an override, deletion answers with a 405 error response.
    protected Observable<Response<ResponseBody>> deleteRemote(S service, R model) {
        return Observable.just(Response.error(405, ResponseBody.create(null, "")));
    }

    /**
     * The fetch, create and update hooks default to an empty stream, so a synchronizer that does
     * not override one completes without emitting anything.
     */
    protected Observable<PagedResponse<R>> fetchPageWithProgressRemote(S service, String query, int page, io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> progress) {
        return Observable.empty();
    }

    protected Observable<PagedResponse<R>> fetchPageRemote(S service, String query, int page) {
        return Observable.empty();
    }

    protected Observable<R> createRemote(S service, R item) {
        return Observable.empty();
    }

    protected Observable<R> updateRemote(S service, R item) {
        return Observable.empty();
    }

    @Override
    public Observable<Pair<R, Long>> create(R item) {
        return createRemote(getService(), item).map(this::withContentLength);
    }

    @Override
    public Observable<Pair<Boolean, Long>> delete(R item) {
        return deleteRemote(getService(), item).map(AbstractRestSynchronizer::toSuccessPair);
    }

    @Override
    public Observable<Pair<R, Long>> update(R item) {
        item.setRemoteId(null);
        return updateRemote(getService(), item).map(this::withContentLengthAfter);
    }

    @Override
    public Observable<PagedResponse<R>> fetchPageWithProgress(int page, String filterUrl, io.reactivex.subjects.PublishSubject<Pair<Pagination, EntityRepository>> progress) {
        // Catches only exceptions thrown while building the stream, such as creating the service;
        // errors raised later inside the returned stream still reach the subscriber.
        try {
            return fetchPageWithProgressRemote(getService(), filterUrl, page, progress);
        } catch (Exception e) {
            return Observable.empty();
        }
    }

    @Override
    public Observable<PagedResponse<R>> get(int page, String filterUrl) {
        try {
            return fetchPageRemote(getService(), filterUrl, page);
        } catch (Exception e) {
            return Observable.empty();
        }
    }

    public void setServiceType(Class<S> serviceType) {
        this.serviceType = serviceType;
    }

    private Pair withContentLengthAfter(R entity) throws Exception {
        return Pair.create(entity, getContentLength(httpClient));
    }

    private Pair withContentLength(R entity) throws Exception {
        return Pair.create(entity, getContentLength(httpClient));
    }

    /**
     * Error path reads the error body as the message and keeps the HTTP status code.
     */
    private static Pair toSuccessPair(Response response) throws Exception {
        if (response.isSuccessful()) {
            return Pair.create(true, 1L);
        }
        throw new SynchronizationException(getErrorMessage(response), response.code());
    }

    /**
     * If the error body cannot be read, the failure is logged and the text "Unknown error" is
     * used.
     */
    private static String getErrorMessage(final Response<ResponseBody> r) {
        String errorMessage = "Unknown error";
        try {
            errorMessage = r.errorBody().string();
        } catch (Exception e) {
            Timber.e(e);
        }
        return errorMessage;
    }


    /**
     * Turns each response into true on a 2xx status, or into an error stream that ends with
     * SynchronizationException.
     */
    public static Observable<Boolean> checkSuccess(Observable<Response<ResponseBody>> response) {
        return response.flatMap(AbstractRestSynchronizer::toSuccessSingle);
    }

    private static ObservableSource toSuccessSingle(Response response) throws Exception {
        return response.isSuccessful() ? Observable.just(true) :
                Observable.error(new SynchronizationException(getErrorMessage(response), response.code()));
    }
}
