/*
 * Works in rounds. sync resets the counters and queries logs. buildLogs reads each log's
 * measurements through the DAO into a LogPayload. uploadBatch posts the payload under the spot's
 * server id, reports a running index on the emitter, marks the log synced and bumps retries when
 * done. repeatUntil then asks isFinished whether another round is needed, and database must be
 * injected before sync runs.
 */
package solutions.dynamox.predict.log;

import android.util.Pair;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import app.model2.EntityRepository;

import solutions.dynamox.predict.measuring.MeasurementRecord;

import app.sync.SyncUploader;

import io.requery.query.Tuple;

/**
 * Uploads unsynced logs with their measurements, fetched through queryLimited(false, 3), and
 * reports progress through the emitter.
 */
public class LogUploader extends SyncUploader<LogPayload, Log2> {

    /**
     * Set by LogUploader_MembersInjector after construction; buildLogs calls it, so it must be set
     * before sync runs.
     */
    protected LogMeasurementDao database;

    public LogUploader(LogRemoteDataSource remote, LogRepository repository) {
        // emptyBatch gives the base class a way to build a payload that holds the log and no
        // measurements.
        super(remote, repository, LogUploader::emptyBatch, true);
    }

    /**
     * Posts one payload. All workers of Schedulers.single() share one thread, so uploads from the
     * parallel rails still run one after another.
     */
    private org.reactivestreams.Publisher uploadBatch(
            PublishSubject<Pair<Integer, EntityRepository>> emitter,
            Pair<Log2, LogPayload> pair) throws Exception {
        // The log is uploaded under its spot's remote id.
        return ((LogRemoteDataSource) this.remote).postLogs(pair.first.getSpot().getServerId(), pair.second)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .toFlowable(BackpressureStrategy.BUFFER)
                .doOnNext(httpPair -> emitBatchIndex(emitter, httpPair))
                .flatMap(httpPair -> markUploaded(pair, httpPair))
                .doOnComplete(retries::incrementAndGet);
    }

    private void emitBatchIndex(
            PublishSubject<Pair<Integer, EntityRepository>> emitter,
            Pair<Boolean, Long> httpPair) throws Exception {
        // index starts at 1 in sync and is not reset between rounds, so the emitter sees one
        // running count across the whole sync.
        emitter.onNext(Pair.create(index++, repository));
    }

    // repeats only while the last round uploaded a full batch
    private boolean isFinished() throws Exception {
        // Returns false only when the counter is exactly 3, resetting it to 0. This 3 must match
        // the one passed to queryLimited.
        return !retries.compareAndSet(3, 0);
    }

    private static io.reactivex.Single<LogPayload> emptyBatch(Log2 log) {
        return io.reactivex.Single.just(new LogPayload(log, new ArrayList<>()));
    }

    /**
     * Once markSynced completes, emits true in place of the server's flag and keeps the content
     * length from the response.
     */
    private org.reactivestreams.Publisher markUploaded(Pair<Log2, LogPayload> task, Pair<Boolean, Long> httpPair) throws Exception {
        return this.repository.markSynced(task.first)
                .andThen(Observable.just(Pair.create(true, httpPair.second)))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Observable<Pair<Boolean, Long>> sync(
            PublishSubject<Pair<Integer, EntityRepository>> emitter) {
        // Worked example, if each round returns at most three still-unsynced logs: with 7 logs,
        // the rounds upload 3, 3 and 1. After each of the first two rounds retries reaches 3,
        // which isFinished resets to 0 so the sync repeats. The last round leaves 1, which ends
        // the repeat, and with exactly 6 logs the third round finds none and leaves 0.
        retries.set(0); index = 1;
        return this.repository.queryLimited(false, 3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(this::buildLogs, Pair::create)
                .parallel()
                .runOn(io.reactivex.schedulers.Schedulers.single())
                .flatMap(task -> uploadBatch(emitter, task))
                .sequential()
                .toObservable()
                .repeatUntil(this::isFinished);
    }

    private io.reactivex.Flowable<LogPayload> buildLogs(Log2 spot) {
        // doOnError logs a failed measurement read, and the error still travels down the stream.
        return database.findMeasurements(spot.getId())
                .map(LogUploader::toLogEntry)
                .doOnError(Logger::error)
                .toList()
                .map(measurements -> LogUploader.toBatch(spot, measurements))
                .toFlowable();
    }

    private static LogPayload toBatch(Log2 log, List<MeasurementRecord> measurements) throws Exception {
        return new LogPayload(log, measurements);
    }

    private static MeasurementRecord toLogEntry(Tuple r) throws Exception {
        MeasurementRecord measurement = new MeasurementRecord();
        measurement.setDate(r.get(LogMeasurementEntity.date));
        // The metric is stored in the record as its id, not as the metric object.
        measurement.setMetric(r.get(LogMeasurementEntity.metric).getId());
        measurement.setValue(r.get(LogMeasurementEntity.value));
        // The type is lowercased before it is put in the payload.
        measurement.setType(r.get(LogMeasurementEntity.type).toLowerCase());
        return measurement;
    }
}
