/*
 * Posts log payloads through RetrofitLogService and pairs each success flag with the value
 * getContentLength returns.
 */
package solutions.dynamox.predict.log;

import android.util.Pair;

import io.reactivex.Observable;

import app.sync.AbstractRestSynchronizer;

public class LogRemoteDataSourceImpl
        extends AbstractRestSynchronizer<LogPayload, RetrofitLogService>
        implements LogRemoteDataSource {

    public LogRemoteDataSourceImpl() {
        // Passes the Retrofit interface type to the base class, which getService relies on.
        super.setServiceType(RetrofitLogService.class);
    }

    @Override
    public Observable<Pair <Boolean, Long>> postLogs(String deviceSerialNumber, LogPayload payload) {
        return checkSuccess(getService().postLogs(deviceSerialNumber, payload))
                .map(this::wrapResult);
    }

    /**
     * Runs after checkSuccess emits, so the length is read from httpClient once the response value
     * has arrived.
     */
    private Pair<Boolean, Long> wrapResult(Boolean response) throws Exception {
        return Pair.create(response, getContentLength(httpClient));
    }

}
