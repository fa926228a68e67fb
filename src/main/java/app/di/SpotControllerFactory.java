/*
 * Builds the PageFetcher for Quiz pages by resolving a RouteWorkspaceSynchronizer, a RecordService
 * and a RecordMapper and passing them to ControllerListModule.createSampleController.
 * spotSourceProvider yields the RouteWorkspaceSynchronizer, spotRepositoryProvider the
 * RecordService, and spotStoreProvider the RecordMapper. The static create and provideController
 * methods let callers build or run the provision without an instance.
 */
package app.di;

import app.model.Quiz;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.assessment.RecordService;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import app.mapper.RecordMapper;
import app.contract.RouteWorkspaceSynchronizer;

public final class SpotControllerFactory
        implements Factory<PageFetcher<Quiz>> {
  private final ControllerListModule module;

  private final Provider<RouteWorkspaceSynchronizer> spotSourceProvider;

  private final Provider<RecordService> spotRepositoryProvider;

  private final Provider<RecordMapper> spotStoreProvider;

  public SpotControllerFactory(
      ControllerListModule module,
      Provider<RouteWorkspaceSynchronizer> spotSourceProvider,
      Provider<RecordService> spotRepositoryProvider,
      Provider<RecordMapper> spotStoreProvider) {
    this.module = module;
    this.spotSourceProvider = spotSourceProvider;
    this.spotRepositoryProvider = spotRepositoryProvider;
    this.spotStoreProvider = spotStoreProvider;
  }

  /**
   * All three providers are resolved on every call, so nothing is cached here.
   */
  @Override
  public PageFetcher<Quiz> get() {
    return provideController(module, spotSourceProvider.get(), spotRepositoryProvider.get(), spotStoreProvider.get());
  }

  public static SpotControllerFactory create(
      ControllerListModule module,
      Provider<RouteWorkspaceSynchronizer> spotSourceProvider,
      Provider<RecordService> spotRepositoryProvider,
      Provider<RecordMapper> spotStoreProvider) {
    return new SpotControllerFactory(module, spotSourceProvider, spotRepositoryProvider, spotStoreProvider);
  }

  /**
   * Throws NullPointerException with the given message if createSampleController returns null.
   */
  public static PageFetcher<Quiz> provideController(
      ControllerListModule instance,
      RouteWorkspaceSynchronizer spotUploader,
      RecordService recordService,
      RecordMapper spotStore) {
    return Preconditions.checkNotNull(instance.createSampleController(spotUploader, recordService, spotStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
