/*
 * Wires the app's object graph by hand. The constructor runs three initializers in order, turning
 * module factories into Providers, memoizing the shared ones with DoubleCheck and closing two
 * dependency cycles with DelegateFactory. Android components get their members through a
 * dispatching injector whose class-keyed map ties each activity, fragment, receiver or controller
 * to a lambda that calls setters or static injectors. Per-screen objects such as presenters,
 * scanners and use cases are built fresh by small helper methods on each injection. Repositories,
 * the BLE controller, the HTTP stack and the sync machinery come from the memoized providers and
 * are shared.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import app.autorange.AutoRangeInjector;
import app.autorange.AutoRangeSheet;
import app.autorange.DeviceHolderFactory;
import app.autorange.DeviceHolderProvider;
import app.asset.JustifyFragment;
import app.asset.JustifyFragmentInjector;
import app.assessment.AlternativeRepositoryFactory;
import app.quiz.ChecklistFragment;
import app.quiz.DetailBinder;
import app.quiz.EditRollFragment;
import app.quiz.HostBinder;
import app.quiz.RollChecklistFragment;
import app.quiz.RouteBinder;
import app.quiz.RouteDetailsBinder;
import app.quiz.RouteWorkspaceFragment;
import app.quiz.SensitiveInjector;
import app.quiz.SensitiveViewBinder;
import app.spectral.SpectralScanFragment;
import app.spectral.SpectralScanFragmentInjector;
import app.spectral.SpectralScheduleFragment;
import app.spectral.SpectralScheduleInjector;
import app.spectral.SpotScanBinder;
import app.spectral.SpotScanFragment;
import app.spectral.SpotSelectFragment;
import app.spectral.SpotSelectFragmentInjector;
import app.spectral.SpotSettingsBinder;
import app.spectral.SpotSettingsFragment;
import solutions.dynamox.predict.sensitive.ChecklistQuestionFragment;
import solutions.dynamox.predict.sensitive.RouteDetailsActivity;
import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter;
import solutions.dynamox.predict.sensitive.presenter.IxriNoPresenter;
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter;
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter;
import solutions.dynamox.predict.spectral.SpectralCommentBottomSheet;
import android.bluetooth.BluetoothAdapter;
import app.machine.HelperModule;
import app.machine.MachineQueryModule;
import app.machine2.MachineInfoFragment;
import app.spot.adjustments.AdjustmentsFragment;
import app.spot.adjustments.AlertsFragment;
import app.spot.adjustments.ParametrizationFragment;
import app.viewmodel.ViewModelFactory;
import com.polidea.rxandroidble2.RxBleClient;
import machineservice.MachineService;
import snapshot.SpotDataSource;
import snapshot.SpotInfoFragment;
import snapshot.SpotInfoFragment_MembersInjector;
import solutions.dynamox.predict.ble.BleScanViewModel;
import solutions.dynamox.predict.ble.BleScanViewModelFactory;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScanDynaloggerActivity;
import solutions.dynamox.predict.ble.ScanDynaloggerActivityInjector;
import solutions.dynamox.predict.ble.ScanDynaloggerFragment;
import solutions.dynamox.predict.ble.ScanDynaloggerFragmentSubcomponent;
import solutions.dynamox.predict.ble.ScanServiceFactory;
import solutions.dynamox.predict.ble.ViewModelFactoryBinder;
import solutions.dynamox.predict.machine.CreateMachineActivity;
import solutions.dynamox.predict.machine.MachineRepositoryInjector;
import solutions.dynamox.predict.measuring.MeasuringInteractorFactory;
import solutions.dynamox.predict.measuring.MonitoringActivity;
import solutions.dynamox.predict.measuring.MonitoringActivityInjector;
import solutions.dynamox.predict.measuring.MonitoringSubcomponent;
import solutions.dynamox.predict.measuring.SpectralSubcomponent;
import solutions.dynamox.predict.portable.PortableSpotListActivity;
import solutions.dynamox.predict.search.SearchActivity;
import solutions.dynamox.predict.search.SensitiveSearchActivity;
import solutions.dynamox.predict.search.SpotSearch;
import solutions.dynamox.predict.sensitive.presenter.LocationProviderFactory;
import solutions.dynamox.predict.spectral.PresenterFieldInjector;
import solutions.dynamox.predict.spectral.SpectralPresenter;
import solutions.dynamox.predict.spectral.SpectralPresenterFactory;
import solutions.dynamox.predict.spectral.SpotSpectralFragment;
import solutions.dynamox.predict.spot.MachineChildrenActivity;
import solutions.dynamox.predict.spot.MachineChildrenActivityInjector;
import solutions.dynamox.predict.spot.SpotActivitySubcomponent;
import solutions.dynamox.predict.spot.SpotEditActivitySubcomponent;
import solutions.dynamox.predict.spot.ScannerProvider;
import solutions.dynamox.predict.spot.SpotFactory;
import solutions.dynamox.predict.spot.SpotListFragmentSubcomponent;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotStore;
import solutions.dynamox.predict.spot.SpotUseCases;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;
import solutions.dynamox.predict.workspace.assetTree.WorkspaceTreeActivity;
import solutions.dynamox.predict.workspace.assetTree.WorkspaceTreeActivityInjector;
import solutions.dynamox.predict.workspace.assetTree.WorkspaceTreeModel;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.EventSender;
import app.assessment.AnswerDataSourceFactory;
import app.assessment.AnswerPresenterFactory;
import app.assessment.AssetDataSourceFactory;
import app.assessment.CartService;
import app.assessment.OkAnswerDataSourceFactory;
import app.assessment.ProfileService;
import app.assessment.QuestionDataSourceFactory;
import app.assessment.QuestionSource;
import app.assessment.RecordService;
import app.assessment.RouteJustificationDataSourceFactory;
import app.assessment.RouteRepositoryFactory;
import app.assessment.ScheduleService;
import app.assessment.SessionService;
import app.assessment.SpotAnswerDataSourceFactory;
import app.assessment.SpotAnswerSource;
import app.assessment.TaskRepository;
import app.attachments.EntityCache;
import app.attachments.ValueSetterProvider;
import app.context.ContextData;
import app.context.ContextRepository;
import app.context.ContextRepositoryFactory;
import app.context.ContextServiceFactory;
import app.context.RetrofitContextDataService;
import app.context.RetrofitContextDataServiceFactory;
import app.contract.RouteSynchronizer;
import app.contract.RouteWorkspaceSynchronizer;
import app.injection.ActivityInjection;
import app.injection.FragmentInjection;
import app.login.AppSession;
import app.machine.MachineFactory;
import app.machine.MachineFactory2;
import app.machine.MachineInjectors;
import app.machine.SpotStatusCalculatorFactory;
import app.machine.SyncFactory;
import app.machine.MachineRepository3;
import app.machine.MachineServiceFactory;
import solutions.dynamox.predict.machine.MachineSyncHandler;
import app.mapper.QuestionMapper;
import app.quiz.RouteListFragment;
import app.quiz.SpotBinder;
import app.mapper.RecordMapper;
import app.mapper.ScheduleMapper;
import app.media.loader.AudioProviderFactory;
import app.media.loader.ImageProviderFactory;
import app.media.loader.ItemProviderFactory;
import app.media.loader.PagedLoaderFactory;
import app.media.loader.SourceProviderFactory;
import app.media.loader.VideoProviderFactory;
import app.roles.RoleRepositoryProvider;
import app.roles.RoleSource;
import app.route.AnswerUploadTaskFactory;
import app.route.AudioUploadTaskFactory;
import app.route.ImageUploadTaskFactory;
import app.route.OkAnswerUploadTaskFactory;
import app.route.QuestionUploadTaskFactory;
import app.route.RouteFetcherFactory;
import app.route.RouteJustificationUploadTaskFactory;
import app.route.RouteWorkspaceFetcherFactory;
import app.route.SpotAnswerUploadTaskFactory;
import app.settings.PredictPreferences;
import app.spot.DashboardFragment;
import app.spot.FieldInjector;
import app.spot.SpotPresenter;
import app.settings.SettingsFragment;
import app.settings.SettingsFragmentInjector;
import app.sync.Sync;
import app.sync2.SyncFieldInjector;
import app.sync2.SyncHistoryUseCase;
import app.sync2.SyncInjectors;
import app.sync2.SyncModule;
import app.sync2.SyncProgressTracker;
import app.sync2.SyncStore;
import app.sync2.SyncStoreFactory;
import app.sync2.SynchronizationFragment;
import app.workspace.WorkspaceModelProvider;
import app.workspace.WorkspaceProvider;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceRepositoryProvider;
import app.workspace.WorkspaceResponse;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.requery.reactivex.ReactiveEntityStore;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import session.IamApiService;
import solutions.dynamox.predict.PredictApplication;
import solutions.dynamox.predict.context.ContextSync;
import solutions.dynamox.predict.di.FireBaseRXFactory;
import solutions.dynamox.predict.di.IamServiceFactory;
import solutions.dynamox.predict.di.OkHttpClientFactory;
import solutions.dynamox.predict.di.PredictModule;
import solutions.dynamox.predict.di.RetrofitFactory;
import solutions.dynamox.predict.log.LogMeasurementDaoFactory;
import solutions.dynamox.predict.log.LogRemoteDataSourceImpl_Factory;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.log.LogRepositoryImpl_Factory;
import solutions.dynamox.predict.log.LogUploader;
import solutions.dynamox.predict.log.LogUploader_Factory;
import solutions.dynamox.predict.login.FireBaseRX;
import solutions.dynamox.predict.login.ProgressTracker;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.login.SessionManager;
import solutions.dynamox.predict.login.SessionManagerFactory;
import solutions.dynamox.predict.login.iam.IamSessionService;
import solutions.dynamox.predict.machine.MachineListFragment;
import solutions.dynamox.predict.machine.MachineRemoteRepository;
import solutions.dynamox.predict.machine.MachineSyncInjector;
import solutions.dynamox.predict.machine.MachineSynchronizer;
import solutions.dynamox.predict.main.MainActivity;
import solutions.dynamox.predict.receiver.BootReceiver;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;
import solutions.dynamox.predict.receiver.BootReceiverInjector;
import solutions.dynamox.predict.receiver.SpectralAlarmReceiver;
import solutions.dynamox.predict.receiver.SpectralAlarmReceiverInjector;
import app.spectral.ScheduleRepository;
import solutions.dynamox.predict.spectral.SpectralAnalysisPresenter;
import solutions.dynamox.predict.spectral.SpectralAnalysisPresenterProvider;
import solutions.dynamox.predict.spectral.SpectralApiClientProvider;
import solutions.dynamox.predict.spectral.SpectralProvider;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spectral.SpectralRepositoryProvider;
import solutions.dynamox.predict.splash.SplashActivity;
import solutions.dynamox.predict.spot.RetrofitSpotRepositoryFactory;
import solutions.dynamox.predict.spot.SpotRemoteRepository;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotRepositoryImplFactory;
import solutions.dynamox.predict.spot.SpotSyncFactory;
import solutions.dynamox.predict.spot.SpotSyncRepository;
import solutions.dynamox.predict.spot.SpotSyncRepositoryFactory;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.support.rest.controller.PageLoader;
import solutions.dynamox.predict.support.rest.controller.PushController;
import solutions.dynamox.predict.support.rest.controller.PushControllerInjector;
import solutions.dynamox.predict.support.rest.controller.PushSyncController;
import solutions.dynamox.predict.sync.SyncRunner;
import solutions.dynamox.predict.sync.SynchronizationActivity;
import solutions.dynamox.predict.sync.SynchronizationHistoryFragment;
import solutions.dynamox.predict.util.NotificationHelper;
import solutions.dynamox.predict.util.NotificationHelperFactory;
import upload.QuestionUploader;

/**
 * The application component, written in the style of Dagger's generated code: it joins the
 * factories, members injectors and subcomponents of app.di and the modules. What the app shares
 * (database, HTTP client, session, page loader, sync runner, repositories) is created once
 * (DoubleCheck); each injectable screen, service and receiver has an entry in the dispatching
 * injector's map.
 */
public final class DaggerAppComponent implements PredictApplicationInjector {
  /**
   * The application given to the builder; it is the root from which Context and Application are
   * derived.
   */
  private final PredictApplication seedInstance;
  /**
   * The four modules are plain instances created with the component; every factory below that
   * takes a module receives the same object.
   */
  private final AppModule appModule = new AppModule();
  private final PredictModule predictModule = new PredictModule();
  private final ControllerListModule controllerListModule = new ControllerListModule();
  private final SyncComponentFactory syncComponentFactory = new SyncComponentFactory();

  private Provider<PredictApplication> seedInstanceProvider;
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  private Provider<PredictPreferences> preferencesProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ReactiveEntityStore<Object>> daoProvider;
  private Provider<NotificationHelper> notificationHelperProvider;
  private Provider<EntityCache> entityCacheProvider;
  private Provider<EventSender> eventSenderProvider;
  // session and network
  private Provider<FireBaseRX> fireBaseRXProvider;
  private Provider<SessionManager> sessionManagerProvider;
  private Provider<AppSession> appSessionProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<IamApiService> iamApiServiceProvider;
  private Provider<IamSessionService> iamSessionServiceProvider;
  private Provider<SessionGuard> sessionGuardProvider;
  // repositories
  private Provider<ContextRepository> contextRepositoryProvider;
  private Provider<RetrofitContextDataService> contextDataServiceProvider;
  private Provider<ContextSync> contextSyncProvider;
  private Provider<RoleSource> roleSourceProvider;
  private Provider<WorkspaceRepository> workspaceRepositoryProvider;
  private Provider<SpotRepository> spotRepositoryProvider;
  private Provider<MachineRepository3> machineRepositoryProvider;
  private Provider<MachineRemoteRepository> machineRemoteRepositoryProvider;
  private Provider<MachineSyncHandler> machineSyncHandlerProvider;
  private Provider<SpotRemoteRepository> spotRemoteRepositoryProvider;
  private Provider<LogRepository> logRepositoryProvider;
  private Provider<SpectralRepository2> spectralRepository2Provider;
  private Provider<TaskRepository> taskRepositoryProvider;
  private Provider<SessionService> okAnswerRepositoryProvider;
  private Provider<CartService> assetRepositoryProvider;
  private Provider<ProfileService> justificationRepositoryProvider;
  private Provider<SpotAnswerSource> spotAnswerRepositoryProvider;
  private Provider<QuestionSource> questionRepositoryProvider;
  private Provider<RecordService> routeWorkspaceRepositoryProvider;
  private Provider<ScheduleService> routeRepositoryProvider;
  private Provider<ScheduleRepository> scheduleRepositoryProvider;
  // the sensor connection, shared by the scan, monitoring, spectral and spot screens
  private Provider<DynaBleController> bleControllerProvider;
  private Provider<RxBleClient> rxBleClientProvider;
  // sync
  private Provider<SyncStore> syncStoreProvider;
  private Provider<PageLoader> pageLoaderProvider;
  private Provider<PageFetcher<ContextData>> contextControllerProvider;
  private Provider<PageFetcher<WorkspaceResponse>> workspaceControllerProvider;
  private Provider<List<PageFetcher<? extends BaseModel>>> controllerListProvider;
  private Provider<List<Observable<PageFetcher<? extends BaseModel>>>> controllerGroupsProvider;
  private Provider<List<Observable<Sync>>> dependencyUploadsProvider;
  private Provider<List<Observable<Sync>>> entityUploadsProvider;
  private Provider<PushSyncController> pushSyncControllerProvider;
  private Provider<SyncRunner> syncRunnerProvider;
  private Provider<ProgressTracker> progressTrackerProvider;

  /**
   * The three initializers must run in this order. The factory calls in the later ones capture
   * provider fields such as daoProvider, okHttpClientProvider and contextProvider by value, so
   * running them earlier would hand those factories null. Lambdas that read fields only inside
   * get() are not bound by this order.
   */
  private DaggerAppComponent(PredictApplication seedInstance) {
    this.seedInstance = seedInstance;
    initialize();
    initializeRepositories();
    initializeSync();
  }

  /**
   * Callers must pass the application to seedInstance before calling build.
   */
  public static PredictApplicationInjector.PredictApplicationInjectorBase builder() {
    return new Builder();
  }

  private void initialize() {
    // Wraps the seed application; get() always returns that same object.
    this.seedInstanceProvider = InstanceFactory.create(seedInstance);
    // Memoized, so every consumer gets the one Context that AppModule builds from the application.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule, seedInstanceProvider));
    // Not memoized: each get() goes back to ApplicationFactory, and the same holds for
    // preferencesProvider on the next line.
    this.applicationProvider = ApplicationFactory.create(appModule, seedInstanceProvider);
    this.preferencesProvider = ContextProvidesFactory.create(appModule, contextProvider);
    // One Gson shared by the entity store and every Retrofit-based service below.
    this.gsonProvider = DoubleCheck.provider(GsonProvidesFactory.create(predictModule));
    // One entity store for the whole app, built from the shared Context and Gson; every local
    // repository factory below reads from it.
    this.daoProvider = DoubleCheck.provider(ObjectProvidesFactory.create(appModule, contextProvider, gsonProvider));
    // The lambda reads contextProvider only on the first get(), so the helper is created lazily
    // and reused afterwards.
    this.notificationHelperProvider = DoubleCheck.provider(() -> NotificationHelperFactory.newInstance(contextProvider.get()));
    // The cache comes from ValueSetterProvider's own provider instance, memoized here so this
    // component hands out one cache.
    this.entityCacheProvider = DoubleCheck.provider(ValueSetterProvider.getInstance());
    this.eventSenderProvider = DoubleCheck.provider(() -> new EventSender(contextProvider.get()));
    this.fireBaseRXProvider = DoubleCheck.provider(FireBaseRXFactory.create(predictModule));
    // The session and the HTTP client need each other (the client asks the session for its
    // token; the IAM service calls the server through Retrofit): the cycle is broken by the
    // DoubleCheck providers, which build each instance once, on first use.
    this.sessionManagerProvider = new dagger.internal.DelegateFactory<>();
    // Built on the delegate before its target is set; create only stores the provider, and calling
    // get() on the delegate before setDelegate would throw. appSessionProvider itself is not
    // memoized, so each get() asks the factory again.
    this.appSessionProvider = LoginModuleFactory.create(appModule, sessionManagerProvider);
    // The HTTP client is built from the app session and memoized; Retrofit, and through it every
    // remote service below, reuses it.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(predictModule, appSessionProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(predictModule, okHttpClientProvider, gsonProvider));
    // Resolves Retrofit only on first use and keeps the resulting IAM service.
    this.iamApiServiceProvider = DoubleCheck.provider(() -> predictModule.provideIamApiService(retrofitProvider.get()));
    // The IAM session service combines the Context with the IAM service; SessionManager is its
    // only consumer here.
    this.iamSessionServiceProvider = DoubleCheck.provider(IamServiceFactory.create(predictModule, contextProvider, iamApiServiceProvider));
    // Points the delegate at the memoized SessionManager; from here on every path through
    // appSessionProvider reaches that single instance.
    dagger.internal.DelegateFactory.setDelegate(sessionManagerProvider, DoubleCheck.provider(SessionManagerFactory.create(
        contextProvider, fireBaseRXProvider, iamSessionServiceProvider, notificationHelperProvider)));
    // One SessionGuard over the app session, later given to the splash, main, dashboard, machine
    // list, sync and settings screens and to PushController.
    this.sessionGuardProvider = DoubleCheck.provider(() -> new SessionGuard(appSessionProvider.get()));
  }

  private void initializeRepositories() {
    // The raw Provider casts drop generic checks: the factories' product types are not verified
    // against the field types here, and a mismatch would only surface as a ClassCastException
    // where the value is used.
    this.contextRepositoryProvider = DoubleCheck.provider((Provider) ContextRepositoryFactory.of(daoProvider));
    this.contextDataServiceProvider = DoubleCheck.provider(RetrofitContextDataServiceFactory.of(gsonProvider, okHttpClientProvider, retrofitProvider));
    // Context sync is layered on the context repository, which reads the shared entity store.
    this.contextSyncProvider = DoubleCheck.provider(ContextServiceFactory.of(contextRepositoryProvider));
    // The role, workspace and spot stores are each one memoized object over the shared entity
    // store.
    this.roleSourceProvider = DoubleCheck.provider((Provider) RoleRepositoryProvider.create(daoProvider));
    this.workspaceRepositoryProvider = DoubleCheck.provider((Provider) WorkspaceRepositoryProvider.create(daoProvider));
    this.spotRepositoryProvider = DoubleCheck.provider((Provider) SpotRepositoryImplFactory.create(daoProvider));
    // The machine repository is built with the spot repository, so both rely on the same memoized
    // spot store.
    this.machineRepositoryProvider = DoubleCheck.provider((Provider) MachineFactory.create(daoProvider, spotRepositoryProvider));
    // Remote machine access combines the HTTP stack with the context repository rather than the
    // entity store.
    this.machineRemoteRepositoryProvider = DoubleCheck.provider(MachineServiceFactory.create(contextProvider, gsonProvider, okHttpClientProvider, retrofitProvider, contextRepositoryProvider));
    // The machine sync handler joins the machine store, the entity cache and the workspace store.
    this.machineSyncHandlerProvider = DoubleCheck.provider(MachineFactory2.create(machineRepositoryProvider, entityCacheProvider, workspaceRepositoryProvider));
    // Remote spot access uses the same HTTP stack and context repository as the machine remote.
    this.spotRemoteRepositoryProvider = DoubleCheck.provider((Provider) RetrofitSpotRepositoryFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, contextRepositoryProvider));
    this.logRepositoryProvider = DoubleCheck.provider((Provider) LogRepositoryImpl_Factory.create(daoProvider));
    this.spectralRepository2Provider = DoubleCheck.provider((Provider) SpectralProvider.create(daoProvider));
    // These answer, asset, justification and question stores are separate memoized objects over
    // the same entity store.
    this.taskRepositoryProvider = DoubleCheck.provider((Provider) AnswerDataSourceFactory.create(daoProvider));
    this.okAnswerRepositoryProvider = DoubleCheck.provider((Provider) OkAnswerDataSourceFactory.create(daoProvider));
    this.assetRepositoryProvider = DoubleCheck.provider((Provider) AssetDataSourceFactory.create(daoProvider));
    this.justificationRepositoryProvider = DoubleCheck.provider((Provider) RouteJustificationDataSourceFactory.create(daoProvider));
    this.spotAnswerRepositoryProvider = DoubleCheck.provider((Provider) SpotAnswerDataSourceFactory.create(daoProvider));
    this.questionRepositoryProvider = DoubleCheck.provider((Provider) QuestionDataSourceFactory.create(daoProvider));
    // The workspaces' store reads the schedules' store lazily (clearRecords), and the schedules'
    // store is built on the workspaces' store: the cycle is closed by a delegate.
    this.routeRepositoryProvider = new dagger.internal.DelegateFactory<>();
    // Takes the route provider while it is still the empty delegate; setDelegate on the next line
    // must come before anything calls get() on either provider.
    this.routeWorkspaceRepositoryProvider = DoubleCheck.provider((Provider) AnswerPresenterFactory.create(daoProvider, taskRepositoryProvider, routeRepositoryProvider));
    // Both stores are memoized and each is built with the other's provider, so the single
    // ScheduleService and the single RecordService are the ones every consumer sees.
    dagger.internal.DelegateFactory.setDelegate(routeRepositoryProvider, DoubleCheck.provider((Provider) RouteRepositoryFactory.create(daoProvider, routeWorkspaceRepositoryProvider, taskRepositoryProvider)));
    // The spectral schedule store comes from app.spectral.SessionRepositoryFactory over the entity
    // store.
    this.scheduleRepositoryProvider = DoubleCheck.provider((Provider) app.spectral.SessionRepositoryFactory.create(daoProvider));
    // One BLE controller, built from the Context and the spot, log and spectral stores.
    this.bleControllerProvider = DoubleCheck.provider(new ScanServiceFactory(contextProvider, spotRepositoryProvider, logRepositoryProvider, spectralRepository2Provider));
    // One RxBleClient, created from the shared Context on first use.
    this.rxBleClientProvider = DoubleCheck.provider(() -> RxBleClient.create(contextProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initializeSync() {
    // One sync store over the entity store, shared by the push controller, the runner, the
    // progress tracker and the history screen.
    this.syncStoreProvider = DoubleCheck.provider((Provider) SyncStoreFactory.create(daoProvider));
    // A single PageLoader, later handed to the sync runner, the progress tracker and every
    // PushController.
    this.pageLoaderProvider = DoubleCheck.provider(PageLoader::new);
    // pull: the context list, the workspace tree, then machines, spots and the routes' parts
    this.contextControllerProvider = DoubleCheck.provider(new ContextControllerFactory(
        controllerListModule, (Provider) contextDataServiceProvider, contextRepositoryProvider, contextSyncProvider));
    // Not memoized: the controller list and each PushController injection get a controller from
    // this factory on each get().
    this.workspaceControllerProvider = WorkspaceControllerFactory.create(controllerListModule,
        (Provider) WorkspaceProvider.create(gsonProvider, okHttpClientProvider, retrofitProvider, roleSourceProvider, contextRepositoryProvider),
        workspaceRepositoryProvider,
        WorkspaceModelProvider.create(workspaceRepositoryProvider, entityCacheProvider, contextRepositoryProvider));
    // The controller list is built from the workspace controller alone; the other pull controllers
    // go into the groups below.
    this.controllerListProvider = ControllerListFactory.create(controllerListModule, workspaceControllerProvider);
    // These mappers are built anew on each get() and read their repository at that moment.
    Provider<ScheduleMapper> scheduleMapper = () -> new ScheduleMapper(routeRepositoryProvider.get());
    Provider<RecordMapper> recordMapper = () -> new RecordMapper(routeWorkspaceRepositoryProvider.get());
    Provider<QuestionMapper> questionMapper = () -> new QuestionMapper(questionRepositoryProvider.get());
    // The three fetchers share the HTTP stack, the context repository and the role source, and are
    // not memoized.
    Provider<RouteSynchronizer> routeFetcher = (Provider) RouteFetcherFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, contextRepositoryProvider, roleSourceProvider);
    Provider<RouteWorkspaceSynchronizer> routeWorkspaceFetcher = (Provider) RouteWorkspaceFetcherFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, contextRepositoryProvider, roleSourceProvider);
    Provider<QuestionUploader> questionFetcher = (Provider) QuestionUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, contextRepositoryProvider, assetRepositoryProvider, questionRepositoryProvider, roleSourceProvider);
    // The memoized remote machine repository is passed under another type to the three machine
    // controllers through this raw cast, so all three share the one instance.
    Provider<app.machine.MachineMembersInjector> machineRemote = (Provider) machineRemoteRepositoryProvider;
    // Seven pull controllers are passed in this argument order, and ControllerListModule decides
    // how they are grouped into Observables. Each route controller pairs a fetcher with the store
    // it fills and the mapper for its pages.
    this.controllerGroupsProvider = ControllerGroupsProvidesFactory.create(controllerListModule,
        SpotListControllerFactory.create(controllerListModule, spotRemoteRepositoryProvider, spotRepositoryProvider,
            SpotSyncFactory.create(spotRepositoryProvider, machineRepositoryProvider, preferencesProvider, entityCacheProvider)),
        MachineRestControllerFactory.create(controllerListModule, machineRemote, machineRepositoryProvider, machineSyncHandlerProvider),
        MachineListControllerFactory.create(controllerListModule, machineRemote, machineRepositoryProvider, machineSyncHandlerProvider),
        MachineControllerProvidesFactory.create(controllerListModule, machineRemote, machineRepositoryProvider, machineSyncHandlerProvider),
        RecordControllerFactory.create(controllerListModule, routeFetcher, routeRepositoryProvider, scheduleMapper),
        SpotControllerFactory.create(controllerListModule, routeWorkspaceFetcher, routeWorkspaceRepositoryProvider, recordMapper),
        ChartControllerFactory.create(controllerListModule, questionFetcher, questionRepositoryProvider, questionMapper));
    // push: machines, spots and measurements first (their groups in order), then the answers
    // and their media, one after another
    Provider<MachineSynchronizer> machineSynchronizer = () -> {
      MachineSynchronizer instance = new MachineSynchronizer(
          machineRemoteRepositoryProvider.get(), (solutions.dynamox.predict.machine.MachineDataSource) machineRepositoryProvider.get());
      MachineSyncInjector.injectContext(instance, contextProvider.get());
      MachineSyncInjector.injectNotifications(instance, notificationHelperProvider.get());
      return instance;
    };
    // Spot sync pairs the remote and local spot stores.
    Provider<SpotSyncRepository> spotSyncRepository = (Provider) SpotSyncRepositoryFactory.create(spotRemoteRepositoryProvider, spotRepositoryProvider);
    // The log uploader reads measurements through a DAO over the shared entity store and sends
    // them with its own remote data source.
    Provider<LogUploader> logUploader = LogUploader_Factory.create(
        (Provider) LogRemoteDataSourceImpl_Factory.create(gsonProvider, okHttpClientProvider, retrofitProvider),
        logRepositoryProvider, (Provider) LogMeasurementDaoFactory.of(daoProvider));
    // The spectral upload pairs a spectral API client with the shared spectral store and a second
    // spectral repository over the entity store.
    Provider<SpectralAnalysisPresenter> spectralPresenter = SpectralAnalysisPresenterProvider.create(
        (Provider) SpectralApiClientProvider.create(gsonProvider, okHttpClientProvider, retrofitProvider),
        spectralRepository2Provider, (Provider) SpectralRepositoryProvider.create(daoProvider));
    // These four uploads are the dependency group, passed to ProcessorsProvidesFactory in this
    // order.
    this.dependencyUploadsProvider = ProcessorsProvidesFactory.create(controllerListModule,
        machineSynchronizer, spotSyncRepository, logUploader, spectralPresenter);
    // Each entity upload pairs an upload task factory, which sends items using the app session,
    // with the store it reads pending items from; images and audio both use the asset store.
    this.entityUploadsProvider = SpotStreamsFactory.create(controllerListModule,
        ItemProviderFactory.create((Provider) RouteJustificationUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, appSessionProvider, contextRepositoryProvider), justificationRepositoryProvider),
        ImageProviderFactory.create((Provider) ImageUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, appSessionProvider, assetRepositoryProvider), assetRepositoryProvider),
        AudioProviderFactory.create((Provider) AudioUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, appSessionProvider, assetRepositoryProvider), assetRepositoryProvider),
        PagedLoaderFactory.create((Provider) AnswerUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, appSessionProvider), taskRepositoryProvider),
        VideoProviderFactory.create((Provider) SpotAnswerUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, appSessionProvider), spotAnswerRepositoryProvider),
        SourceProviderFactory.create((Provider) OkAnswerUploadTaskFactory.create(gsonProvider, okHttpClientProvider, retrofitProvider, appSessionProvider), okAnswerRepositoryProvider));
    // Memoized: both upload lists are resolved once, at the first get(), and kept by the
    // controller.
    this.pushSyncControllerProvider = DoubleCheck.provider(() -> new PushSyncController(
        dependencyUploadsProvider.get(), entityUploadsProvider.get(), syncStoreProvider.get(),
        contextProvider.get(), notificationHelperProvider.get()));
    // One SyncRunner drives pull and push together, receiving the controller list and groups, the
    // page loader, the sync store and the push controller.
    this.syncRunnerProvider = DoubleCheck.provider(SyncServiceProvidesFactory.create(syncComponentFactory,
        controllerListProvider, controllerGroupsProvider, pageLoaderProvider, syncStoreProvider,
        pushSyncControllerProvider, contextProvider, notificationHelperProvider));
    // One ProgressTracker, wired after sync because it needs the runner, the page loader and the
    // context pull pieces.
    this.progressTrackerProvider = DoubleCheck.provider(() -> new ProgressTracker(
        syncRunnerProvider.get(), pageLoaderProvider.get(), workspaceRepositoryProvider.get(),
        contextControllerProvider.get(), contextRepositoryProvider.get(), contextSyncProvider.get(),
        contextDataServiceProvider.get(), roleSourceProvider.get(), syncStoreProvider.get(),
        contextProvider.get()));
  }

  /**
   * Builds a new map on every call. Each value is a Provider whose lambda returns an injector
   * factory; the factory ignores its argument and returns an injector that calls the matching
   * inject helper or setters once Android hands it an instance. Those calls run later, so entries
   * can call dispatchingAndroidInjector() without recursing while the map is built.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
    // LinkedHashMap keeps insertion order; the dispatcher looks entries up by the component's
    // class.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    map.put(SplashActivity.class, () -> (SplashActivitySubcomponent.Builder) arg0 -> instance -> injectSplashActivity(instance));
    // The main activity's injector sets the largest group of shared stores, the session objects
    // and the SyncRunner.
    map.put(MainActivity.class, () -> (MainSubcomponent.Builder) arg0 -> instance -> injectMainActivity(instance));
    // the main screen's tabs
    map.put(DashboardFragment.class, () -> (DashboardFragmentSubcomponent.Builder) arg0 -> instance -> injectDashboardFragment(instance));
    map.put(MachineListFragment.class, () -> (MachineActivitySubcomponent.Builder) arg0 -> instance -> injectMachineListFragment(instance));
    map.put(RouteListFragment.class, () -> (ProfileInjectorSubcomponent.Builder) arg0 -> instance -> injectRouteListFragment(instance));
    // The sync activity receives only the dispatcher.
    map.put(SynchronizationActivity.class, () -> (SynchronizationSubcomponent.Builder) arg0 -> instance ->
        ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector()));
    map.put(SynchronizationFragment.class, () -> (SynchronizationFragmentSubcomponent.Builder) arg0 -> instance -> injectSynchronizationFragment(instance));
    // Typed directly as an AndroidInjector.Factory rather than a subcomponent builder; each
    // injection makes a new SyncModule and history use case over the shared sync store.
    map.put(SynchronizationHistoryFragment.class, () -> (AndroidInjector.Factory<SynchronizationHistoryFragment>) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      SyncFieldInjector.injectHistoryUseCase(instance, new SyncModule().provideHistoryUseCase(syncStoreProvider.get()));
    });
    // The guard is wrapped in a Lazy, so the fragment resolves it only on first use; the memoized
    // provider still returns the single guard.
    map.put(SettingsFragment.class, () -> (UserInjectorSubcomponent.Builder) arg0 -> instance -> {
      SettingsFragmentInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      SettingsFragmentInjector.injectUserSession(instance, DoubleCheck.lazy(sessionGuardProvider));
    });
    map.put(PushController.class, () -> (PushControllerSubcomponent.Builder) arg0 -> instance -> injectPushController(instance));
    // The boot receiver gets no dispatcher, only preferences.
    map.put(BootReceiver.class, () -> (BootReceiverSubcomponent.Builder) arg0 -> instance ->
        BootReceiverInjector.injectSettings(instance, preferencesProvider.get()));
    // The spectral alarm receiver gets no dispatcher, only the notifier, preferences and the spot
    // store.
    map.put(SpectralAlarmReceiver.class, () -> (SpectralAlarmReceiverSubcomponent.Builder) arg0 -> instance -> {
      SpectralAlarmReceiverInjector.injectNotifier(instance, notificationHelperProvider.get());
      SpectralAlarmReceiverInjector.injectSettings(instance, preferencesProvider.get());
      SpectralAlarmReceiverInjector.injectSpotRepository(instance, spotRepositoryProvider.get());
    });
    // the sensor screens: scan, portable spots, monitoring with its Info and Spectral tabs
    map.put(ScanDynaloggerActivity.class, () -> (ScanDynaloggerActivitySubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The event sender is passed to injectDispatchingInjector as named.
      ScanDynaloggerActivityInjector.injectDispatchingInjector(instance, eventSenderProvider.get());
    });
    map.put(ScanDynaloggerFragment.class, () -> (ScanDynaloggerFragmentSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The fragment's view-model factory has a one-entry map, so it can build only
      // BleScanViewModel, from the application, the RxBleClient and the spot store.
      ViewModelFactoryBinder.setViewModelFactory(instance, new ViewModelFactory(Collections.singletonMap(BleScanViewModel.class,
          (Provider) BleScanViewModelFactory.create(applicationProvider, rxBleClientProvider, spotRepositoryProvider))));
    });
    map.put(PortableSpotListActivity.class, () -> (PortableSpotListSubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.setMEventSend(eventSenderProvider.get());
      // setSpotRepository receives a new SpotScanner, not the shared spot store.
      instance.setSpotRepository(spotScanner());
      instance.setPredictPreferences(preferencesProvider.get());
    });
    map.put(MonitoringActivity.class, () -> (MonitoringActivitySubcomponent.Builder) arg0 -> instance -> injectMonitoringActivity(instance));
    map.put(SpotInfoFragment.class, () -> (MonitoringSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      SpotInfoFragment_MembersInjector.injectAnalytics(instance, eventSenderProvider.get());
      // Each fragment gets a new SpotDataSource over the shared BLE controller.
      SpotInfoFragment_MembersInjector.injectDataSource(instance, new SpotDataSource(bleControllerProvider.get()));
    });
    map.put(SpotSpectralFragment.class, () -> (SpectralSubcomponent.Builder) arg0 -> instance -> injectSpotSpectralFragment(instance));
    // machines and spots
    map.put(MachineChildrenActivity.class, () -> (MachineChildrenSubcomponent.Builder) arg0 -> instance -> injectMachineChildrenActivity(instance));
    map.put(CreateMachineActivity.class, () -> (CreateMachineSubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A new HelperModule builds the repository helper from the workspace and machine stores on
      // each injection.
      MachineRepositoryInjector.injectRepository(instance, new HelperModule().provideHelper(workspaceRepositoryProvider.get(), machineRepositoryProvider.get()));
    });
    map.put(MachineInfoFragment.class, () -> (MachineInfoFragmentSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A new MachineQueryModule builds the machine query from the workspace and machine stores on
      // each injection.
      app.machine2.FieldInjector.injectBinding(instance, new MachineQueryModule().provideMachineQuery(workspaceRepositoryProvider.get(), machineRepositoryProvider.get()));
    });
    map.put(WorkspaceTreeActivity.class, () -> (WorkspaceTreeSubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // A new WorkspaceTreeModel per activity, over the shared workspace and context stores.
      WorkspaceTreeActivityInjector.setTree(instance, new WorkspaceTreeModel(workspaceRepositoryProvider.get(), contextRepositoryProvider.get()));
    });
    map.put(CreateEditSpotActivity.class, () -> (CreateEditSpotSubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // New SpotUseCases and a new SpotStore per activity, both over the shared machine and spot
      // stores.
      instance.setSpotUseCases(spotUseCases());
      instance.setSpotStore(new SpotStore(machineRepositoryProvider.get(), spotRepositoryProvider.get()));
    });
    map.put(AdjustmentsFragment.class, () -> (SpotActivitySubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // setSpotRepository is given SpotUseCases, not a repository.
      instance.setSpotRepository(spotUseCases());
    });
    // The alerts and parametrization fragments take only the dispatcher.
    map.put(AlertsFragment.class, () -> (SpotEditActivitySubcomponent.Builder) arg0 -> instance ->
        FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector()));
    map.put(ParametrizationFragment.class, () -> (SpotListFragmentSubcomponent.Builder) arg0 -> instance ->
        FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector()));
    map.put(AutoRangeSheet.class, () -> (AutoRangeSheetSubcomponent.Builder) arg0 -> instance -> {
      // No dispatcher here; the device holder wraps the same BLE controller that is also injected
      // directly.
      AutoRangeInjector.injectDeviceHolder(instance, DeviceHolderProvider.provide(new DeviceHolderFactory(), bleControllerProvider.get()));
      AutoRangeInjector.injectBleDevice(instance, bleControllerProvider.get());
    });
    // search
    map.put(SearchActivity.class, () -> (SearchActivitySubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.setSpotStore(spotRepositoryProvider.get());
      instance.setMachineRepository(machineRepositoryProvider.get());
      // Search gets a new SpotSearch alongside the shared spot and machine stores.
      instance.setMPresenter(spotSearch());
      instance.setMEventSend(eventSenderProvider.get());
    });
    map.put(SensitiveSearchActivity.class, () -> (SensitiveSearchActivitySubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      instance.setMPresenter(spotSearch());
      // setSensitiveItemPresenter receives the route store itself.
      instance.setSensitiveItemPresenter(routeRepositoryProvider.get());
    });
    // spectral
    map.put(SpectralScanFragment.class, () -> (ResultActivitySubcomponent.Builder) arg0 -> instance -> {
      SpectralScanFragmentInjector.injectSpectralRepository(instance, spectralRepository2Provider.get());
      // No dispatcher; the spectral scan fragment gets a fresh SpotScanner plus the shared BLE
      // controller and stores.
      SpectralScanFragmentInjector.injectSpotMeasurer(instance, spotScanner());
      SpectralScanFragmentInjector.injectSessionRepository(instance, scheduleRepositoryProvider.get());
      SpectralScanFragmentInjector.injectProgressHelper(instance, notificationHelperProvider.get());
      SpectralScanFragmentInjector.injectBleManager(instance, bleControllerProvider.get());
      SpectralScanFragmentInjector.injectSpotRepository(instance, spotRepositoryProvider.get());
    });
    map.put(SpectralScheduleFragment.class, () -> (SpectralScheduleFragmentSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The schedule fragment shares the BLE controller and schedule store with the scan fragment,
      // and gets its own SpotScanner.
      SpectralScheduleInjector.injectBleManager(instance, bleControllerProvider.get());
      SpectralScheduleInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      SpectralScheduleInjector.injectSpectralScheduler(instance, preferencesProvider.get());
      SpectralScheduleInjector.injectScheduleRepository(instance, scheduleRepositoryProvider.get());
      SpectralScheduleInjector.injectSpectralSession(instance, spotScanner());
      SpectralScheduleInjector.injectSpotSource(instance, spotRepositoryProvider.get());
    });
    map.put(SpotSelectFragment.class, () -> (SettingsActivitySubcomponent.Builder) arg0 -> instance ->
        SpotSelectFragmentInjector.injectSpotSource(instance, spotRepositoryProvider.get()));
    map.put(SpotSettingsFragment.class, () -> (SpotSettingsFragmentSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Spot settings and spot scan both use the shared spot store; only the scan fragment gets a
      // new SpotScanner.
      SpotSettingsBinder.injectBleManager(instance, bleControllerProvider.get());
      SpotSettingsBinder.injectSpotRepository(instance, spotRepositoryProvider.get());
    });
    map.put(SpotScanFragment.class, () -> (SpotScanFragmentSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      SpotScanBinder.injectSpotManager(instance, spotScanner());
      SpotScanBinder.injectSpotRepository(instance, spotRepositoryProvider.get());
    });
    map.put(SpectralCommentBottomSheet.class, () -> (SpectralActivitySubcomponent.Builder) arg0 -> instance -> {
      // The comment sheet gets a new SpectralPresenter per injection and no dispatcher.
      instance.setSpectralPresenter(spectralPresenter());
      instance.setSpectralRepository(spectralRepository2Provider.get());
    });
    // routes and checklists
    map.put(RouteDetailsActivity.class, () -> (RouteDetailsActivitySubcomponent.Builder) arg0 -> instance -> {
      ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The location provider comes from LocationProviderFactory.newInstance on each injection,
      // here and in the other route and monitoring screens.
      RouteDetailsBinder.bindPresenter(instance, LocationProviderFactory.newInstance());
      // A new IxriNoPresenter per activity, which takes the activity itself as its last argument.
      RouteDetailsBinder.bindRoutePresenter(instance, new IxriNoPresenter(bleControllerProvider.get(), routeWorkspaceRepositoryProvider.get(),
          routeRepositoryProvider.get(), spotRepositoryProvider.get(), spotAnswerRepositoryProvider.get(), instance));
      // The route details and route workspace screens each get their own SensitivePresenter over
      // the shared stores.
      RouteDetailsBinder.bindViewPresenter(instance, sensitivePresenter());
    });
    map.put(RouteWorkspaceFragment.class, () -> (ReportInjectorSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      RouteBinder.bindOverlay(instance, LocationProviderFactory.newInstance());
      RouteBinder.bindPresenter(instance, sensitivePresenter());
      // bindSpot gets a fresh spot status calculator.
      RouteBinder.bindSpot(instance, solutions.dynamox.predict.spot.SpotStatusCalculatorFactory.newInstance());
    });
    map.put(ChecklistFragment.class, () -> (SensorSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Checklist and roll checklist screens each get their own AssignmentPresenter.
      SensitiveInjector.bindPresenter(instance, assignmentPresenter());
      SensitiveInjector.bindSecondaryPresenter(instance, LocationProviderFactory.newInstance());
    });
    map.put(ChecklistQuestionFragment.class, () -> (SensitiveSubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // ChecklistQuestionFragment and RollChecklistFragment each get a new SubmissionPresenter
      // over the asset store and a new TaskRepositoryPresenter.
      SensitiveViewBinder.bindPresenter(instance, new SubmissionPresenter(assetRepositoryProvider.get()));
      SensitiveViewBinder.bindListPresenter(instance, taskRepositoryPresenter());
      SensitiveViewBinder.bindSecondaryPresenter(instance, LocationProviderFactory.newInstance());
    });
    map.put(RollChecklistFragment.class, () -> (KeyActivitySubcomponent.Builder) arg0 -> instance -> {
      FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
      DetailBinder.bindPresenter(instance, new SubmissionPresenter(assetRepositoryProvider.get()));
      DetailBinder.bindMainPresenter(instance, assignmentPresenter());
      DetailBinder.bindListPresenter(instance, taskRepositoryPresenter());
      DetailBinder.bindSecondaryPresenter(instance, LocationProviderFactory.newInstance());
    });
    map.put(EditRollFragment.class, () -> (SensorHubSubcomponent.Builder) arg0 -> instance -> {
      // No dispatcher; the asset store is bound twice, as the presenter's source and as the
      // callback, and the question store as the listener.
      HostBinder.bindDataSource(instance, taskRepositoryProvider.get());
      HostBinder.bindPresenter(instance, new SubmissionPresenter(assetRepositoryProvider.get()));
      HostBinder.bindCallback(instance, assetRepositoryProvider.get());
      HostBinder.bindListener(instance, questionRepositoryProvider.get());
    });
    map.put(JustifyFragment.class, () -> (JustifyFragmentSubcomponent.Builder) arg0 -> instance -> {
      // The justification screen gets the shared justification, route and workspace stores
      // directly, without a dispatcher.
      JustifyFragmentInjector.setPublisher(instance, justificationRepositoryProvider.get());
      JustifyFragmentInjector.setStore(instance, routeRepositoryProvider.get());
      JustifyFragmentInjector.setRepository(instance, routeWorkspaceRepositoryProvider.get());
    });
    return map;
  }

  /**
   * This helper and the ones below build a new object on each call over the memoized repositories,
   * so two screens calling the same helper get different instances that share the stores.
   */
  private SensitivePresenter sensitivePresenter() {
    return new SensitivePresenter(routeWorkspaceRepositoryProvider.get(), routeRepositoryProvider.get(),
        justificationRepositoryProvider.get(), taskRepositoryProvider.get(), spotAnswerRepositoryProvider.get(),
        spotRepositoryProvider.get(), okAnswerRepositoryProvider.get());
  }

  private AssignmentPresenter assignmentPresenter() {
    return new AssignmentPresenter(questionRepositoryProvider.get(), routeWorkspaceRepositoryProvider.get(), routeRepositoryProvider.get(),
        justificationRepositoryProvider.get(), taskRepositoryProvider.get(), okAnswerRepositoryProvider.get());
  }

  /**
   * The alternative repository comes from a factory created on each call and is not memoized here,
   * so each presenter gets its own.
   */
  private TaskRepositoryPresenter taskRepositoryPresenter() {
    return new TaskRepositoryPresenter(taskRepositoryProvider.get(), questionRepositoryProvider.get(),
        AlternativeRepositoryFactory.create(daoProvider).get(), assetRepositoryProvider.get());
  }

  /**
   * Wraps a new spot status calculator together with the spot and machine stores; search, the
   * machine children screen and the machine list call it.
   */
  private app.machine.SpotStatusCalculator machineStatusCalculator() {
    return SpotStatusCalculatorFactory.newInstance(solutions.dynamox.predict.spot.SpotStatusCalculatorFactory.newInstance(),
        spotRepositoryProvider.get(), machineRepositoryProvider.get());
  }

  /**
   * A new SpotFactory and spot status calculator on each call; the portable list, spectral, scan
   * and machine children screens call it.
   */
  private SpotScanner spotScanner() {
    return ScannerProvider.provideScanner(new SpotFactory(), spotRepositoryProvider.get(), solutions.dynamox.predict.spot.SpotStatusCalculatorFactory.newInstance(),
        machineRepositoryProvider.get(), preferencesProvider.get());
  }

  private SpotUseCases spotUseCases() {
    // Combines the machine, spot and log stores with the shared BLE controller.
    return new SpotUseCases(machineRepositoryProvider.get(), spotRepositoryProvider.get(), logRepositoryProvider.get(), bleControllerProvider.get());
  }

  private SpotSearch spotSearch() {
    // Search combines a machine status calculator, a separate spot status calculator and the route
    // stores.
    return new SpotSearch(machineRepositoryProvider.get(), machineStatusCalculator(), spotRepositoryProvider.get(),
        solutions.dynamox.predict.spot.SpotStatusCalculatorFactory.newInstance(), routeRepositoryProvider.get(), routeWorkspaceRepositoryProvider.get());
  }

  private SpectralPresenter spectralPresenter() {
    // Built on every call, so the spectral tab and the comment sheet each get their own presenter
    // over the shared BLE controller and stores.
    return new SpectralPresenterFactory().createPresenter(bleControllerProvider.get(), spotRepositoryProvider.get(), logRepositoryProvider.get(),
        preferencesProvider.get(), routeRepositoryProvider.get(), routeWorkspaceRepositoryProvider.get(), spotAnswerRepositoryProvider.get(),
        spectralRepository2Provider.get());
  }

  private void injectMonitoringActivity(MonitoringActivity instance) {
    ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    // The measuring interactor is new per activity and reads the shared BLE controller, spot,
    // route, workspace and justification stores.
    MonitoringActivityInjector.injectInteractor(instance, new MeasuringInteractorFactory().create(bleControllerProvider.get(),
        spotRepositoryProvider.get(), routeRepositoryProvider.get(), routeWorkspaceRepositoryProvider.get(),
        justificationRepositoryProvider.get(), preferencesProvider.get()));
    // BluetoothAdapter.getDefaultAdapter returns null on a device without Bluetooth, and that null
    // is injected as is.
    MonitoringActivityInjector.injectAdapter(instance, BluetoothAdapter.getDefaultAdapter());
    MonitoringActivityInjector.injectPresenter(instance, LocationProviderFactory.newInstance());
    MonitoringActivityInjector.injectNavigator(instance, eventSenderProvider.get());
  }

  private void injectSpotSpectralFragment(SpotSpectralFragment instance) {
    FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    PresenterFieldInjector.injectLocationProvider(instance, LocationProviderFactory.newInstance());
    PresenterFieldInjector.injectAnalytics(instance, eventSenderProvider.get());
    // The spectral tab gets a new SpectralPresenter on each injection.
    PresenterFieldInjector.injectSpectralService(instance, spectralPresenter());
  }

  private void injectMachineChildrenActivity(MachineChildrenActivity instance) {
    ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    // The presenter is a new MachineService over the machine store and a new machine status
    // calculator.
    MachineChildrenActivityInjector.injectPresenter(instance, new MachineService(machineRepositoryProvider.get(), machineStatusCalculator()));
    MachineChildrenActivityInjector.injectNotifier(instance, eventSenderProvider.get());
    MachineChildrenActivityInjector.injectLogRepository(instance, logRepositoryProvider.get());
    MachineChildrenActivityInjector.injectMachineRepository(instance, machineRepositoryProvider.get());
    MachineChildrenActivityInjector.injectSpectralRepository(instance, spectralRepository2Provider.get());
    MachineChildrenActivityInjector.injectSpotRepository(instance, spotRepositoryProvider.get());
    // The spot formatter is a new SpotScanner for this activity.
    MachineChildrenActivityInjector.injectSpotFormatter(instance, spotScanner());
  }

  /**
   * Builds a fresh map and dispatcher on each call, so every injection that asks for a dispatcher
   * rebuilds all entries; the string-keyed map is empty, so lookups go by class only.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfInjectorFactories(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private void injectSplashActivity(SplashActivity instance) {
    ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    instance.setAuthController(appSessionProvider.get());
    // Asking for the tracker builds the sync runner, page loader and context pull pieces too if
    // they are not built yet.
    instance.setSyncPresenter(progressTrackerProvider.get());
    instance.setAuthorizationManager(sessionGuardProvider.get());
  }

  private void injectMainActivity(MainActivity instance) {
    ActivityInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    instance.setAuthorizationManager(sessionGuardProvider.get());
    instance.setAuthController(appSessionProvider.get());
    instance.setMEventSend(eventSenderProvider.get());
    instance.setRouteRepository(routeRepositoryProvider.get());
    instance.setSpectralRepository(spectralRepository2Provider.get());
    instance.setAnswerRepository(taskRepositoryProvider.get());
    instance.setOkAnswerRepository(okAnswerRepositoryProvider.get());
    instance.setContextRepository(contextRepositoryProvider.get());
    instance.setScheduleSpectralSettingsRepository(scheduleRepositoryProvider.get());
    instance.setNotificationHelper(notificationHelperProvider.get());
    // The main activity receives the shared SyncRunner, the same one the dashboard and sync
    // screens use.
    instance.setSynchronizationService(syncRunnerProvider.get());
    instance.setPreferences(preferencesProvider.get());
    instance.setWorkspaceRepository(workspaceRepositoryProvider.get());
  }

  private void injectDashboardFragment(DashboardFragment instance) {
    FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    FieldInjector.setLoginHandler(instance, sessionGuardProvider.get());
    // A new SpotPresenter per fragment, combining the stores with the shared sync runner.
    FieldInjector.setSpotPresenter(instance, new SpotPresenter(contextRepositoryProvider.get(), spotRepositoryProvider.get(),
        solutions.dynamox.predict.spot.SpotStatusCalculatorFactory.newInstance(), routeRepositoryProvider.get(),
        routeWorkspaceRepositoryProvider.get(), syncRunnerProvider.get(), roleSourceProvider.get(), workspaceRepositoryProvider.get()));
    // setRouter is given the context repository.
    FieldInjector.setRouter(instance, contextRepositoryProvider.get());
  }

  private void injectMachineListFragment(MachineListFragment instance) {
    // This fragment is injected through dagger-android's DaggerFragment members injector instead
    // of FragmentInjection.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    MachineInjectors.injectLoginManager(instance, sessionGuardProvider.get());
    // The navigator is built by SyncFactory from a new machine SyncModule, the machine and context
    // stores and a fresh machine status calculator.
    MachineInjectors.injectNavigator(instance, SyncFactory.provideSync(new app.machine.SyncModule(), machineRepositoryProvider.get(),
        contextRepositoryProvider.get(), machineStatusCalculator()));
    MachineInjectors.injectNetworkMonitor(instance, eventSenderProvider.get());
    MachineInjectors.injectPreferenceStore(instance, preferencesProvider.get());
    MachineInjectors.injectLogger(instance, logRepositoryProvider.get());
    MachineInjectors.injectSpectralRepository(instance, spectralRepository2Provider.get());
    MachineInjectors.injectSpotStore(instance, spotRepositoryProvider.get());
    MachineInjectors.injectMachineDatabase(instance, machineRepositoryProvider.get());
    // injectApiService and injectSyncService receive the workspace and context stores.
    MachineInjectors.injectApiService(instance, workspaceRepositoryProvider.get());
    MachineInjectors.injectSyncService(instance, contextRepositoryProvider.get());
  }

  private void injectRouteListFragment(RouteListFragment instance) {
    FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    SpotBinder.bindPrimary(instance, preferencesProvider.get());
    // The route list gets its own SensitivePresenter and the preferences.
    SpotBinder.bindSecondary(instance, sensitivePresenter());
  }

  /** The sync screen's tracker is built for the fragment, which it reports to. */
  private void injectSynchronizationFragment(SynchronizationFragment instance) {
    FragmentInjection.injectAndroidInjector(instance, dispatchingAndroidInjector());
    SyncInjectors.injectAuthorizationManager(instance, sessionGuardProvider.get());
    // provideSyncScreen wraps the fragment itself, so the tracker reports progress to this
    // fragment; a new tracker is made per injection while the runner it watches is shared.
    SyncModule module = new SyncModule();
    SyncProgressTracker tracker = module.provideProgressTracker(syncRunnerProvider.get(),
        machineRepositoryProvider.get(), spotRepositoryProvider.get(), logRepositoryProvider.get(),
        spectralRepository2Provider.get(), roleSourceProvider.get(), assetRepositoryProvider.get(),
        justificationRepositoryProvider.get(), taskRepositoryProvider.get(), okAnswerRepositoryProvider.get(),
        spotAnswerRepositoryProvider.get(), module.provideSyncScreen(instance));
    SyncInjectors.injectPresenter(instance, tracker);
  }

  private void injectPushController(PushController instance) {
    // PushController gets no dispatcher; besides session and notifications it receives the shared
    // page loader, push controller and sync runner, and a workspace controller fresh from its
    // factory.
    PushControllerInjector.setContext(instance, contextProvider.get());
    PushControllerInjector.setLoginManager(instance, sessionGuardProvider.get());
    // setPreferences is given the context repository.
    PushControllerInjector.setPreferences(instance, contextRepositoryProvider.get());
    PushControllerInjector.setNotificationHelper(instance, notificationHelperProvider.get());
    PushControllerInjector.setPageLoader(instance, pageLoaderProvider.get());
    PushControllerInjector.setSyncTask(instance, pushSyncControllerProvider.get());
    PushControllerInjector.setPageFetcher(instance, workspaceControllerProvider.get());
    PushControllerInjector.setSyncRepository(instance, syncRunnerProvider.get());
  }

  @Override
  public void inject(PredictApplication arg0) {
    // Hands the application its dispatcher through dagger-android's members injector.
    DaggerApplication_MembersInjector.injectAndroidInjector(arg0, dispatchingAndroidInjector());
  }

  /**
   * Collects the application before build; the component itself is constructed only in build.
   */
  private static final class Builder extends PredictApplicationInjector.PredictApplicationInjectorBase {
    private PredictApplication seedInstance;

    @Override
    public void seedInstance(PredictApplication arg0) {
      // checkNotNull throws NullPointerException on a null application.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PredictApplicationInjector build() {
      // Throws IllegalStateException when seedInstance was never called.
      Preconditions.checkBuilderRequirement(seedInstance, PredictApplication.class);
      // Each build creates a new graph with its own memoized instances.
      return new DaggerAppComponent(seedInstance);
    }
  }
}
