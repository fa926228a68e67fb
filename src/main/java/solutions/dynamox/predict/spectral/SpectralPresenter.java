/*
 * Coordinates spectral collection over the BLE controller and saves the results through the
 * spectral repository. Readings come from one of two paths. One connects to the spot, autoranges,
 * then runs the spectral at the axis value the autorange reports. The other runs the spectral
 * directly at an offset the caller gives. Both paths store the first element of the returned pair
 * as currentSpectral and emit its second element as the list of readings, restarting device
 * logging first unless reset is true. lockSpectral and saveComment act on whatever spectral the
 * last load stored, and only warn if nothing has been loaded yet.
 */
package solutions.dynamox.predict.spectral;

import android.location.Location;
import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.settings.PredictPreferences;

import errors.ErrorFilter;

import logging.Logger;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.measuring.MeasurementSample;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.spot.AxisValues;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.assessment.SpotAnswerSource;

import measurement.Measurement;

public class SpectralPresenter {

    private final DynaBleController bleService;
    private final SpotRepository spotRepository;
    private final PredictPreferences connectionState;
    private final LogRepository logger;
    private final SpotAnswerSource dataStore;
    private final RecordService sensitiveService;
    private final ScheduleService scheduleService;
    private final SpectralRepository2 spectralService;

    /**
     * Null until a loadSpectrumReadings emission passes through handleSpectrumPair or
     * handleSpectrumResult, so lockSpectral and saveComment must run after a load to have any
     * effect.
     */
    private SpectralMeasurement currentSpectral;

    public SpectralPresenter(DynaBleController bleService,
                             SpotRepository spotRepository,
                             LogRepository logger,
                             PredictPreferences connectionState,
                             RecordService sensitiveService,
                             ScheduleService scheduleService,
                             SpotAnswerSource dataStore,
                             SpectralRepository2 spectralService) {
        this.bleService = bleService;
        this.spotRepository = spotRepository;
        this.connectionState = connectionState;
        this.logger = logger;
        this.sensitiveService = sensitiveService;
        this.dataStore = dataStore;
        this.scheduleService = scheduleService;
        this.spectralService = spectralService;
    }

    /**
     * Hands the assessment id, spot, time and location, with the record, schedule and answer
     * services, to AdherenceUpdater.completeSpot; the presenter keeps none of this.
     */
    public void recordSensitiveData(long spotAssessmentLocalId, SpotData spot, Date date, Location location) {
        AdherenceUpdater.completeSpot(spotAssessmentLocalId, spot, date, location, sensitiveService, scheduleService, dataStore);
    }

    /**
     * Completes without touching the store when no spectral is loaded or it is already completed;
     * otherwise it sets the simultaneous flag and upserts the spectral.
     */
    public Completable lockSpectral() {
        if (currentSpectral == null) {
            Logger.warn("Trying to lock a NULL spectral");
            return Completable.complete();
        }
        if (currentSpectral.isCompleted()) {
            return Completable.complete();
        }

        // saveComment and SpectralRepositoryImpl.unlockAll clear this flag again.
        currentSpectral.setSimultaneous(true);

        // ignoreElement drops the saved entity, so callers only learn whether the upsert
        // succeeded.
        return spectralService.upsert(currentSpectral).ignoreElement();
    }

    /**
     * Builds one new SpectralMeasurement2 per live sample, carrying only the value and metric, in
     * input order; an empty input gives an empty list, and nothing is persisted here.
     */
    public List<SpectralAware> toReadings(List<MeasurementSample> measurements) {
        List<SpectralAware> spectralMeasurements = new ArrayList<>();
        for (MeasurementSample read : measurements) {
            SpectralMeasurement2 spectralMeasurement = new SpectralMeasurement2();
            spectralMeasurement.setValue(read.value);
            spectralMeasurement.setMetric(read.metric);
            spectralMeasurements.add(spectralMeasurement);
        }
        return spectralMeasurements;
    }

    public List<SpectralAware> toReadingsFromRecords(List<Measurement> measurements) {
        List<SpectralAware> spectralMeasurements = new ArrayList<>();
        for (Measurement read : measurements) {
            SpectralMeasurement2 spectralMeasurement = new SpectralMeasurement2();
            spectralMeasurement.setValue(read.getValue());
            // The metric is looked up from the group and the axis together, not from the group
            // alone.
            spectralMeasurement.setMetric(MetricType.getById(read.getMetricGroup(), read.getMetricIndex()));
            spectralMeasurements.add(spectralMeasurement);
        }
        return spectralMeasurements;
    }

    /**
     * Reads the spot's stored data with both boolean options off, then restarts device logging and
     * emits the pair's second element; the list arrives only after logging has restarted.
     */
    public Maybe<List<Measurement>> loadSpectrumRecords(SpotData spotData) {
        return bleService.loadData(spotData, false, false)
                .flatMap(recordData -> loadSpectrumList(spotData, recordData));
    }

    public DeviceInfo getDynaApiSession() {
        return bleService.connectedSpot();
    }

    public Maybe<List<SpectralAware>> loadSpectrumReadings(SpotData spot,
                                                         AxisSelection axis,
                                                         int offset, int totalMeasures,
                                                         boolean autoRange,
                                                         SpectralConfig spectralConfig,
                                                         boolean reset, boolean performConnection) {
        if (performConnection) {
            // The autoRange flag reaches runSpectral as samePoint, and the offset comes from the
            // AxisValues that connectSpot emits, so the caller's offset is not used on this path.
            return bleService.connectSpot(spot.getDescription(), spot.getCode(), 3000, totalMeasures, axis.asDynaAxis())
                    .doOnSubscribe(this::showAutorangeProgress)
                    .flatMap(autorangeResult ->
                            loadSpectrumWithRange(spot, axis, totalMeasures, autoRange, spectralConfig, reset, autorangeResult));
        } else {
            // doFinally posts the starting-dynalogger status on success, on error and on disposal
            // alike.
            return bleService.runSpectral(spot, axis, offset, totalMeasures, autoRange, spectralConfig, reset)
                    .flatMap(spectralData -> handleSpectrumPair(reset, spot, spectralData))
                    .doFinally(this::showDynaloggerStarting);
        }
    }

    public boolean isConnected() {
        // Answers from the stored preference isCleanAfterDownload rather than querying the BLE
        // link.
        return connectionState.isCleanAfterDownload();
    }

    public Observable<String> observeMessages() {
        return bleService.statusStream();
    }

    /**
     * Errors accepted by ErrorFilter.shouldIgnore become completion, and disconnect runs however
     * the Completable ends or is disposed.
     */
    public Completable clearSpectrums(SpotData spot) {
        return bleService.startDeviceLogging(spot)
                .onErrorComplete(ErrorFilter::shouldIgnore)
                .doFinally(bleService::disconnect);
    }

    /**
     * Unlike lockSpectral, this saves even a completed spectral, as long as one has been loaded.
     */
    public Completable saveComment(String comment) {
        if (currentSpectral == null) {
            Logger.warn("Trying to persist a comment in a NULL spectral");
            return Completable.complete();
        }
        // Clears the flag set by lockSpectral.
        currentSpectral.setSimultaneous(false);
        currentSpectral.setComment(comment);
        return spectralService.upsert(currentSpectral).ignoreElement();
    }

    /**
     * currentSpectral is replaced before anything else, so a later lock or comment targets the
     * newly measured spectral. With reset true the list is emitted at once. Otherwise it is
     * emitted after logging restarts, and also after an ignored error, because toSingleDefault
     * turns completion into the list.
     */
    private MaybeSource handleSpectrumPair(boolean reset, SpotData spotData, Pair spectral) throws Exception {
        currentSpectral = (SpectralMeasurement) spectral.first;

        if (reset) return Maybe.just((List) spectral.second);
        else
            return bleService.startDeviceLogging(spotData)
                    .onErrorComplete(ErrorFilter::shouldIgnore)
                    .toSingleDefault((List) spectral.second)
                    .toMaybe();

    }

    /**
     * Example: with the Y axis selected, valueFor(Y).toInt() becomes the offset passed to
     * runSpectral, and the samePoint argument carries the autoRange flag of loadSpectrumReadings.
     */
    private MaybeSource loadSpectrumWithRange(SpotData spotData,
                                      AxisSelection axisSelection,
                                      int totalMeasures,
                                      boolean samePoint, SpectralConfig config,
                                      boolean reset, AxisValues axisValues) throws Exception {
        return bleService.runSpectral(
                spotData,
                axisSelection,
                axisValues.valueFor(axisSelection).toInt(),
                totalMeasures,
                samePoint,
                config,
                reset)
                .flatMap(spectralData -> handleSpectrumResult(reset, spotData, spectralData))
                .doFinally(this::showDynaloggerStarting);
    }

    /**
     * The Disposable is not used; the signature only fits doOnSubscribe's consumer.
     */
    private void showAutorangeProgress(io.reactivex.disposables.Disposable autorangeListener) throws Exception {
        bleService.notifyStatus(R.string.autorange_title);
    }

    /**
     * Used on the connect path; it behaves like handleSpectrumPair, storing currentSpectral and
     * restarting logging unless reset is true.
     */
    private MaybeSource handleSpectrumResult(boolean reset, SpotData spot, Pair spectralData) throws Exception {
        currentSpectral = (SpectralMeasurement) spectralData.first;
        if (reset) return Maybe.just((List) spectralData.second);
        else
            return bleService.startDeviceLogging(spot)
                    .onErrorComplete(ErrorFilter::shouldIgnore)
                    .toSingleDefault((List) spectralData.second)
                    .toMaybe();

    }

    private void showDynaloggerStarting() throws Exception {
        bleService.notifyStatus(R.string.starting_dynalogger);
    }

    /**
     * Unlike the reading paths, errors from startDeviceLogging reach the subscriber instead of
     * being filtered.
     */
    private MaybeSource loadSpectrumList(SpotData spotData, Pair recordData) throws Exception {
        return bleService.startDeviceLogging(spotData)
                .toSingleDefault((List) recordData.second)
                .toMaybe();
    }

    /**
     * Posts the preparing-spectral status on subscribe, starts the collect for localId and
     * disconnects once the Completable ends or is disposed.
     */
    public Completable uploadSpectrum(SpotData spot, SpectralConfig spectralConfig, long localId) {
        return bleService.startSpectralCollect(spot, spectralConfig, localId)
                .doOnSubscribe(this::showPreparingSpectral)
                .doFinally(bleService::disconnect);
    }

    private void showPreparingSpectral(io.reactivex.disposables.Disposable iSubscription) throws Exception {
        bleService.notifyStatus(R.string.preparing_spectral);
    }
}
