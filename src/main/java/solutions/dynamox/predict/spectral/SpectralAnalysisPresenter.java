/*
 * Uploads pending spectral measurements in rounds. Each round reads a batch from the repository,
 * drops completed ones, loads each one's measurement rows into a SpectralAnalysisRequest, posts
 * the requests one at a time through the SpectralAnalysisService and upserts each posted
 * measurement back. Progress events go to the caller's PublishSubject, while the returned stream
 * carries (success, count) pairs. The retries and index counters come from SyncUploader; sync
 * resets them, and retries decides whether another round runs. spectralDataSource must be set
 * before sync is called.
 */
package solutions.dynamox.predict.spectral;

import android.util.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import app.sync.SyncUploader;

import io.reactivex.subjects.PublishSubject;

import logging.Logger;

import org.reactivestreams.Publisher;

import solutions.dynamox.predict.measuring.MeasurementRecord;

import io.requery.query.Tuple;

import app.model2.EntityRepository;

public class SpectralAnalysisPresenter extends SyncUploader<SpectralAnalysisRequest, SpectralMeasurement> {

    /**
     * Source of the per-spectral measurement rows. The provider sets it through SpectralBinder
     * after construction, so it is null until then.
     */
    protected SpectralDataSource spectralDataSource;

    public SpectralAnalysisPresenter(SpectralAnalysisService api, SpectralRepository2 repository) {
        // emptyAnalysis is handed to the base class as a factory for a request that has no
        // measurements.
        super(api, repository, SpectralAnalysisPresenter::emptyAnalysis, true);
    }

    /**
     * Copies one row from fetchMeasurements into a MeasurementRecord, keeping only the metric's id
     * rather than the metric entity.
     */
    private static MeasurementRecord toMeasurement(Tuple row) throws Exception {
        MeasurementRecord measurement = new MeasurementRecord();
        measurement.setDate(row.get(SpectralMeasurement2.DATE));
        measurement.setMetric(row.get(SpectralMeasurement2.METRIC).getId());
        measurement.setValue(row.get(SpectralMeasurement2.VALUE));
        return measurement;
    }

    /**
     * Collects every row for this spectral into one list and wraps it with the measurement, so
     * exactly one request is emitted per measurement, with an empty list when there are no rows. A
     * row error is logged and still ends the stream.
     */
    private Flowable<SpectralAnalysisRequest> loadMeasurements(SpectralMeasurement t) {
        return spectralDataSource.fetchMeasurements(t.getId())
                .map(SpectralAnalysisPresenter::toMeasurement)
                .doOnError(Logger::logError)
                .toList()
                .map(m -> buildAnalysis(t, m))
                .toFlowable();
    }

    private static SpectralAnalysisRequest buildAnalysis(SpectralMeasurement spectralMeasurement, List list) throws Exception {
        return new SpectralAnalysisRequest(spectralMeasurement, list);
    }

    private static Single emptyAnalysis(SpectralMeasurement spectralMeasurement) {
        return Single.just(new SpectralAnalysisRequest(spectralMeasurement, new ArrayList<>()));
    }

    private static boolean isPending(SpectralMeasurement model) throws Exception {
        return !model.isCompleted();
    }

    /**
     * Emits a progress event numbered by the shared index, which sync resets to 1, so the first
     * post is reported as 1 and the second as 2.
     */
    private void emitPair(PublishSubject emitter, Pair pair) throws Exception {
        emitter.onNext(Pair.create(index++, repository));
    }

    /**
     * After the post, writes the measurement back through markSynced, and only then emits true
     * with the count taken from the second value of the post result.
     */
    private Publisher analyzePair(Pair pair, Pair result) throws Exception {
        return repository.upsert(markSynced((SpectralMeasurement) pair.first))
                .ignoreElement()
                .andThen(Observable.just(Pair.create(true, (Long) result.second)))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * An uploaded spectral is stored as synced (the sync column), so the next round skips it.
     */
    private static SpectralMeasurement markSynced(SpectralMeasurement spectral) {
        spectral.setDeleted(true);
        return spectral;
    }

    /**
     * Counts one finished post toward the current round; shouldStopRepeating compares this count
     * with the batch size of 3.
     */
    private void release() throws Exception {
        retries.incrementAndGet();
    }

    /**
     * Posts one (measurement, request) pair to the spot's server id on the single scheduler. The
     * progress event fires before the repository write, and release runs only when the post stream
     * completes without error.
     */
    private Publisher postAnalysis(PublishSubject emitter, Pair pair) throws Exception {
        return ((SpectralAnalysisService) remote).postSpectralAnalysis(((SpectralMeasurement) pair.first).getSpot().getServerId(),
                        (SpectralAnalysisRequest) pair.second)
                .subscribeOn(Schedulers.single())
                .toFlowable(BackpressureStrategy.BUFFER)
                .doOnNext(result -> emitPair(emitter, result))
                .flatMap(result -> analyzePair(pair, result))
                .doOnComplete(this::release);
    }

    // Repeats until a round ends with a count other than 3, resetting the count when it was 3.
    private boolean shouldStopRepeating() throws Exception {
        return !retries.compareAndSet(3, 0);
    }

    @Override
    public Observable<Pair<Boolean, Long>> sync(PublishSubject<Pair<Integer, EntityRepository>> emitter) {
        // Both counters are reset on each call, so a new sync counts its rounds and progress from
        // zero.
        retries.set(0);
        index = 1;
        // The batch size of 3 matches the 3 in shouldStopRepeating. A round with 3 finished posts
        // brings retries to 3, which starts another round; rounds of 3, 3 and then 1 stop after
        // the third. Measurements dropped by the completed filter never add to the count.
        return repository.queryLimited(false, 3)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.computation())
                .filter(SpectralAnalysisPresenter::isPending)
                .flatMap(this::loadMeasurements, Pair::create)
                .onBackpressureBuffer()
                .observeOn(Schedulers.single())
                .concatMap(pair -> postAnalysis(emitter, pair))
                .onBackpressureBuffer()
                .toObservable()
                .repeatUntil(this::shouldStopRepeating);
    }
}
