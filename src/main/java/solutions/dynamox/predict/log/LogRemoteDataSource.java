/*
 * Declares a remote call that posts a device's log payload; it extends RestSynchronizer.
 */
package solutions.dynamox.predict.log;

import android.util.Pair;

import io.reactivex.Observable;

import app.sync.RestSynchronizer;

public interface LogRemoteDataSource extends RestSynchronizer<LogPayload> {

    Observable<Pair<Boolean, Long>> postLogs(String deviceId, LogPayload payload);
}
