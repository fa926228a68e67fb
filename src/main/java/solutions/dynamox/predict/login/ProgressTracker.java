/*
 * Turns sync paging events into progress values for the login flow, and also handles context
 * selection and starting the sync. getProgressStream subscribes to the page loader's relay, and
 * each handleProgress call maps a page event to a SliceType and a PredictionSettings threshold,
 * which it emits on resultSubject. observeCount runs a blocking page count on a new thread and
 * reports the result on progressSubject. The running totals and their highest values are fields
 * shared across events; startSync sets the totals back to zero before it pulls.
 */
package solutions.dynamox.predict.login;

import android.content.Context;
import android.util.Pair;

import app.context.Context2;
import app.context.ContextData;
import app.context.ContextRepository;
import app.context.RetrofitContextDataService;

import app.model2.EntityRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.List;

import app.roles.RoleChecks;
import app.roles.RoleSource;

import app.login.PredictionSettings;

import solutions.dynamox.predict.support.rest.Pagination;
import solutions.dynamox.predict.sync.SyncReason;

import app.sync2.SyncEntity;
import app.sync2.SyncStore;

import app.workspace.WorkspaceRepository;

public class ProgressTracker {
  private final PublishSubject<Pair<SliceType, PredictionSettings>> resultSubject = PublishSubject.create();
  private final CompositeDisposable disposables = new CompositeDisposable();
  private PublishSubject<Integer> progressSubject = PublishSubject.create();

  private final WorkspaceRepository timeProvider;
  private final solutions.dynamox.predict.context.ContextSync contextManager;
  private final RetrofitContextDataService mapper;
  private final SyncStore sessionProvider;
  private final solutions.dynamox.predict.support.rest.controller.PageLoader restController;
  private final solutions.dynamox.predict.support.rest.controller.PageFetcher<ContextData> dataController;
  private final solutions.dynamox.predict.sync.SyncRunner syncService;
  private final ContextRepository repository;
  private final Context context;

  private final RoleSource stateSource;

  /**
   * Running progress per slice type, added to on each page event; the max fields hold the highest
   * total reached so the reported threshold does not go down.
   */
  private float predictiveTotal = 0;
  private float predictiveMax = 0;
  private float sensitiveTotal = 0;
  private float sensitiveMax = 0;

  public ProgressTracker(
    solutions.dynamox.predict.sync.SyncRunner syncService,
    solutions.dynamox.predict.support.rest.controller.PageLoader restController,
    WorkspaceRepository timeProvider,
    solutions.dynamox.predict.support.rest.controller.PageFetcher<ContextData> dataController,
    ContextRepository repository,
    solutions.dynamox.predict.context.ContextSync contextManager,
    RetrofitContextDataService mapper,
    RoleSource stateSource,
    SyncStore sessionProvider,
    Context context) {
    this.syncService = syncService;
    this.restController = restController;
    this.timeProvider = timeProvider;
    this.dataController = dataController;
    this.repository = repository;
    this.contextManager = contextManager;
    this.mapper = mapper;
    this.stateSource = stateSource;
    this.sessionProvider = sessionProvider;
    this.context = context;
  }

  /**
   * Example: total 4 and page size 4 give pages 5 and k = 100/4/5 = 5, so each predictive event
   * adds 1 and each sensitive event adds about 1.67.
   */
  private void handleProgress(Pair<Pagination, EntityRepository> value) {
    EntityRepository repo = value.second;
    SliceType type = SliceType.Companion.fromRepository(repo);

    if (SliceType.SENSITIVE.equals(type)) {
      // Sensitive events are dropped unless the user holds the inspection role; collecting the
      // roles blocks the current thread.
      if(!RoleChecks.hasInspectionRole(stateSource.observe().toList().blockingGet())) return;
    }

    Pagination pagination = value.first;
    // A zero total is treated as 1 so that the division below never divides by zero.
    float total = pagination.getTotal() == 0 ? 1F : pagination.getTotal();
    float pages = pagination.getPageSize() + 1;
    final PredictionSettings option = new PredictionSettings();

    option.setMode(type);

    float k = 100F / total / pages;

    switch(type) {
      case PREDICTIVE: {
        predictiveTotal += (k / 5);
        // If the total falls below the earlier maximum, the maximum is reported instead, so the
        // threshold never moves backwards.
        if (predictiveTotal < predictiveMax) {
          option.setThreshold(predictiveMax);
        } else {
          option.setThreshold(predictiveTotal);
          predictiveMax = predictiveTotal;
        }

        option.setLabel(SliceType.Companion.getProgressLabel(context, repo));
        break;
      }

      case SENSITIVE: {
        sensitiveTotal += (k / 3);
        if (sensitiveTotal < sensitiveMax) {
          option.setThreshold(sensitiveMax);
        } else {
          option.setThreshold(sensitiveTotal);
          sensitiveMax = sensitiveTotal;
        }

        break;
      }
    }

    // Values just around 100, such as 99.6 or 100.4, are rounded to exactly 100.
    if(option.getThreshold() > 99 && option.getThreshold() < 101)
      option.setThreshold(Math.round(option.getThreshold()));

    resultSubject.onNext(new Pair<>(type, option));
  }

  /**
   * Runs on its own thread and blocks until every page has loaded; a result or error is sent only
   * when someone is subscribed.
   */
  private void computeCount() {
    try {
      int value = restController.loadAllPages(dataController).blockingGet();
      if (progressSubject.hasObservers())
        progressSubject.onNext(value);
    }
    catch(Exception e) {
      if (progressSubject.hasObservers())
        progressSubject.onError(e);
    }

  }

  private void startCounting(Disposable disposable) throws Exception {
    new Thread(this::computeCount).start();
  }

  public boolean hasActiveSession() {
    SyncEntity session = sessionProvider.listSyncs().blockingGet();
    return session != null;
  }

  /**
   * Each call replaces progressSubject, so earlier subscribers stop getting results; counting
   * starts only when this stream is subscribed.
   */
  public Observable<Integer> observeCount() {
    progressSubject = PublishSubject.create();
    return progressSubject.doOnSubscribe(this::startCounting);
  }

  public io.reactivex.Maybe<Date> observeServerTime() {
    return timeProvider.observeTime();
  }

  /**
   * Loads the children of the context by name, converts each one, keeps only the inactive ones,
   * and clears their deleted flag; the work runs on the io scheduler and results arrive on the
   * main thread.
   */
  public Single<List<Context2>> fetchDetails(Context2 context) {
    return mapper.findChildren (context.getName2())
      .flatMapIterable(list -> list)
      .flatMapSingle(contextManager::convert) //sync
      .filter(element -> !element.isActive())
      .map(element -> {
        element.setDeleted(false);
        return element;
      })
      .toList()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Context2> observeAll() {
    return repository.findSelected();
  }

  public PublishSubject<Pair<SliceType, PredictionSettings>> getProgressStream() {
    // Clears the earlier relay subscription so that repeated calls do not add each page event more
    // than once; every call returns the same resultSubject.
    disposables.clear();
    disposables.add(restController.resetPageRelay()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::handleProgress)
    );
    return resultSubject;
  }

  public Single<List<Context2>> loadAllItems() {
    return repository.queryFalse().toList();
  }

  public Observable<Context2> findByKey(String key) {
    return repository.findByName(key);
  }

  private SingleSource resetAndSave(Context2 item) throws Exception {
    item.setSelected(false);
    return repository.upsert(item);
  }

  public Completable saveItem(Context2 context) {
    // Unselects the currently selected contexts in a separate subscription; the Completable
    // returned here does not wait for it.
    repository.findSelected()
      .flatMapSingle(this::resetAndSave)
      .ignoreElements()
      .subscribe();
    context.setSelected(true);

    return repository.upsert(context)
      .ignoreElement();
  }

  public Single<Integer> startSync(boolean fullSynchronize) {
    predictiveTotal = 0;
    sensitiveTotal = 0;

    // A full synchronize uses INITIAL_INTERRUPTED as the reason; otherwise INITIAL is used.
    return syncService.pull(fullSynchronize ?
      SyncReason.INITIAL_INTERRUPTED:
      SyncReason.INITIAL
    ).subscribeOn(Schedulers.io());
  }
}
