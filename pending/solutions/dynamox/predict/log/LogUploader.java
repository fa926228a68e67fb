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
 * Uploads unsynced logs with their measurements, fetched through findBySynced(false, 3), and
 * reports progress through the emitter.
 */
public class LogUploader extends SyncUploader<LogPayload, Log2> {

    /**
     * Set by LogUploader_MembersInjector after construction, so it is still null inside the
     * constructor.
     */
    protected LogMeasurementDao database;

    public LogUploader(LogRemoteDataSource remote, LogRepository repository) {
        super(remote, repository, LogUploader::emptyBatch, true);
    }

    private org.reactivestreams.Publisher uploadBatch(
            PublishSubject<Pair<Integer, EntityRepository>> emitter,
            Pair<Log2, LogPayload> pair) throws Exception {
        // The log's spot serial number identifies the device in the upload.
        return ((LogRemoteDataSource) this.remote).postLogs(pair.first.getSpot().getSerialNumber(), pair.second)
                .subscribeOn(io.reactivex.schedulers.Schedulers.c())
                .toFlowable(BackpressureStrategy.BUFFER)
                .f(httpPair -> emitBatchIndex(emitter, httpPair))
                .i(httpPair -> markUploaded(pair, httpPair))
                .d(retries::incrementAndGet);
    }

    private void emitBatchIndex(
            PublishSubject<Pair<Integer, EntityRepository>> emitter,
            Pair<Boolean, Long> httpPair) throws Exception {
        // Post-increment, so the first batch of a sync reports index 1.
        emitter.onNext(Pair.create(idx++, repository));
    }

    // repeats only while the last round uploaded a full batch
    private boolean isFinished() throws Exception {
        // Returns false only when the counter is exactly 3, resetting it to 0. This 3 must match
        // the one passed to findBySynced.
        return !retries.compareAndSet(3, 0);
    }

    private static io.reactivex.Single<LogPayload> emptyBatch(Log2 log) {
        return io.reactivex.Single.w(new LogPayload(log, new ArrayList<>()));
    }

    private org.reactivestreams.Publisher markUploaded(Pair<Log2, LogPayload> task, Pair<Boolean, Long> httpPair) throws Exception {
        // Reports true with the response's content length, whatever httpPair.first held.
        return this.repository.markSynced(task.first)
                .f(Observable.just(Pair.create(true, httpPair.second)))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Observable<Pair<Boolean, Long>> sync(
            PublishSubject<Pair<Integer, EntityRepository>> emitter) {
        // Reset so each sync starts a fresh count and numbers batches from 1.
        retries.set(0); idx = 1;
        return this.repository.findBySynced(false, 3)
                .E(io.reactivex.schedulers.Schedulers.c())
                .p(io.reactivex.schedulers.Schedulers.a())
                .j(this::buildLogs, Pair::create)
                .v()
                .g(io.reactivex.schedulers.Schedulers.c())
                .a(task -> uploadBatch(emitter, task))
                .i()
                .G()
                .repeatUntil(this::isFinished);
    }

    private io.reactivex.Flowable<LogPayload> buildLogs(Log2 spot) {
        return database.findMeasurements(spot.getId())
                .map(LogUploader::toLogEntry)
                .doOnError(Logger::logError)
                .toList()
                .x(measurements -> LogUploader.toBatch(spot, measurements))
                .G();
    }

    private static LogPayload toBatch(Log2 log, List<MeasurementRecord> measurements) throws Exception {
        return new LogPayload(log, measurements);
    }

    private static MeasurementRecord toLogEntry(Tuple r) throws Exception {
        MeasurementRecord measurement = new MeasurementRecord();
        measurement.setDate(r.b(LogMeasurementEntity.date));
        measurement.setMetric(r.b(LogMeasurementEntity.metric).getId());
        measurement.setValue(r.b(LogMeasurementEntity.value));
        // The type is sent lower-cased and the metric as its id.
        measurement.setType(r.b(LogMeasurementEntity.type).toLowerCase());
        return measurement;
    }
}
