/*
 * Builds the PageFetcher for Checklist pages by resolving a RouteSynchronizer, a ScheduleService
 * and a ScheduleMapper and passing them to ControllerListModule.createReadingController.
 * recordSourceProvider yields the RouteSynchronizer, recordRepositoryProvider the ScheduleService,
 * and recordStoreProvider the ScheduleMapper. Static create and provideController mirror the
 * instance path for callers without a factory object.
 */
package app.di;

import app.model.Checklist;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.assessment.ScheduleService;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import app.mapper.ScheduleMapper;
import app.contract.RouteSynchronizer;

public final class RecordControllerFactory
        implements Factory<PageFetcher<Checklist>> {
  private final ControllerListModule module;

  private final Provider<RouteSynchronizer> recordSourceProvider;

  private final Provider<ScheduleService> recordRepositoryProvider;

  private final Provider<ScheduleMapper> recordStoreProvider;

  public RecordControllerFactory(
      ControllerListModule module,
      Provider<RouteSynchronizer> recordSourceProvider,
      Provider<ScheduleService> recordRepositoryProvider,
      Provider<ScheduleMapper> recordStoreProvider) {
    this.module = module;
    this.recordSourceProvider = recordSourceProvider;
    this.recordRepositoryProvider = recordRepositoryProvider;
    this.recordStoreProvider = recordStoreProvider;
  }

  /**
   * Each call resolves the three providers afresh, in the argument order provideController takes.
   */
  @Override
  public PageFetcher<Checklist> get() {
    return provideController(module, recordSourceProvider.get(), recordRepositoryProvider.get(), recordStoreProvider.get());
  }

  public static RecordControllerFactory create(
      ControllerListModule module,
      Provider<RouteSynchronizer> recordSourceProvider,
      Provider<ScheduleService> recordRepositoryProvider,
      Provider<ScheduleMapper> recordStoreProvider) {
    return new RecordControllerFactory(module, recordSourceProvider, recordRepositoryProvider, recordStoreProvider);
  }

  /**
   * If createReadingController returns null, this throws NullPointerException with the fixed
   * message instead of passing null on.
   */
  public static PageFetcher<Checklist> provideController(
      ControllerListModule instance,
      RouteSynchronizer recordUploader,
      ScheduleService scheduleService,
      ScheduleMapper recordStore) {
    return Preconditions.checkNotNull(instance.createReadingController(recordUploader, scheduleService, recordStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
