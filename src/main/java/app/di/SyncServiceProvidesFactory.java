/*
 * Dagger factory for the SyncRunner: get() resolves seven dependencies, including a plain list of
 * page fetchers and a list of Observable fetcher groups, and passes them to
 * SyncComponentFactory.createSyncService. The static provideSyncService holds that call and the
 * null check, so get() and direct callers share one path. create() only stores the providers; no
 * dependency is built until get() runs, and nothing is cached between calls.
 */
package app.di;

import android.content.Context;

import java.util.List;

import app.sync2.SyncStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import javax.inject.Provider;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.support.rest.controller.PageLoader;
import solutions.dynamox.predict.support.rest.controller.PushSyncController;
import solutions.dynamox.predict.sync.SyncRunner;
import solutions.dynamox.predict.util.NotificationHelper;

public final class SyncServiceProvidesFactory implements Factory<SyncRunner> {
  private final SyncComponentFactory module;

  /**
   * A plain list of fetchers, kept separate from the grouped list below so the two shapes reach
   * createSyncService as distinct arguments.
   */
  private final Provider<List<PageFetcher<? extends BaseModel>>> controllersProvider;

  /**
   * Each element is an Observable emitting a group of fetchers, the shape
   * ControllerListModule.createControllerGroups produces.
   */
  private final Provider<List<Observable<PageFetcher<? extends BaseModel>>>> controllerGroupsProvider;

  /**
   * controllerProvider supplies the PageLoader, analyzerProvider the SyncStore, dispatcherProvider
   * the PushSyncController and settingsProvider the NotificationHelper; get() passes them by
   * position, so the constructor order must match.
   */
  private final Provider<PageLoader> controllerProvider;

  private final Provider<SyncStore> analyzerProvider;

  private final Provider<PushSyncController> dispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationHelper> settingsProvider;

  public SyncServiceProvidesFactory(
      SyncComponentFactory module,
      Provider<List<PageFetcher<? extends BaseModel>>> controllersProvider,
      Provider<List<Observable<PageFetcher<? extends BaseModel>>>> controllerGroupsProvider,
      Provider<PageLoader> controllerProvider,
      Provider<SyncStore> analyzerProvider,
      Provider<PushSyncController> dispatcherProvider,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> settingsProvider) {
    this.module = module;
    this.controllersProvider = controllersProvider;
    this.controllerGroupsProvider = controllerGroupsProvider;
    this.controllerProvider = controllerProvider;
    this.analyzerProvider = analyzerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SyncServiceProvidesFactory create(
      SyncComponentFactory module,
      Provider<List<PageFetcher<? extends BaseModel>>> controllersProvider,
      Provider<List<Observable<PageFetcher<? extends BaseModel>>>> controllerGroupsProvider,
      Provider<PageLoader> controllerProvider,
      Provider<SyncStore> analyzerProvider,
      Provider<PushSyncController> dispatcherProvider,
      Provider<Context> contextProvider,
      Provider<NotificationHelper> settingsProvider) {
    return new SyncServiceProvidesFactory(
        module,
        controllersProvider,
        controllerGroupsProvider,
        controllerProvider,
        analyzerProvider,
        dispatcherProvider,
        contextProvider,
        settingsProvider);
  }

  public static SyncRunner provideSyncService(
      SyncComponentFactory module,
      List<PageFetcher<? extends BaseModel>> controllers,
      List<Observable<PageFetcher<? extends BaseModel>>> controllerGroups,
      PageLoader pageLoader,
      SyncStore syncStore,
      PushSyncController pushController,
      Context context,
      NotificationHelper notificationHelper) {
    // checkNotNull turns a null from createSyncService into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.createSyncService(
            controllers,
            controllerGroups,
            pageLoader,
            syncStore,
            pushController,
            context,
            notificationHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncRunner get() {
    // Arguments are resolved left to right; if a provider throws, the remaining providers and the
    // module are never called.
    return provideSyncService(
        module,
        controllersProvider.get(),
        controllerGroupsProvider.get(),
        controllerProvider.get(),
        analyzerProvider.get(),
        dispatcherProvider.get(),
        contextProvider.get(),
        settingsProvider.get());
  }
}
