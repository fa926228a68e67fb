/*
 * Builds the PageFetcher for SpotRecord by resolving a SpotRemoteRepository, a SpotRepository and
 * a SpotSync and handing them to ControllerListModule.createSpotController. spotListProvider holds
 * the SpotRemoteRepository, spotFilterProvider the SpotRepository, and spotSorterProvider the
 * SpotSync. Static create and provideController helpers repeat the instance path for callers that
 * hold no factory object.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.spot.SpotRecord;
import solutions.dynamox.predict.spot.SpotRemoteRepository;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotSync;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;

public final class SpotListControllerFactory
        implements Factory<PageFetcher<SpotRecord>> {
  private final ControllerListModule module;

  private final Provider<SpotRemoteRepository> spotListProvider;

  private final Provider<SpotRepository> spotFilterProvider;

  private final Provider<SpotSync> spotSorterProvider;

  public SpotListControllerFactory(
      ControllerListModule module,
      Provider<SpotRemoteRepository> spotListProvider,
      Provider<SpotRepository> spotFilterProvider,
      Provider<SpotSync> spotSorterProvider) {
    this.module = module;
    this.spotListProvider = spotListProvider;
    this.spotFilterProvider = spotFilterProvider;
    this.spotSorterProvider = spotSorterProvider;
  }

  /**
   * Each call resolves the providers in remote repository, repository, sync order, matching
   * provideController's parameters.
   */
  @Override
  public PageFetcher<SpotRecord> get() {
    return provideController(module, spotListProvider.get(), spotFilterProvider.get(), spotSorterProvider.get());
  }

  public static SpotListControllerFactory create(
      ControllerListModule module,
      Provider<SpotRemoteRepository> spotListProvider,
      Provider<SpotRepository> spotFilterProvider,
      Provider<SpotSync> spotSorterProvider) {
    return new SpotListControllerFactory(module, spotListProvider, spotFilterProvider, spotSorterProvider);
  }

  /**
   * A null result from the module raises NullPointerException with the fixed message, so callers
   * always receive a fetcher.
   */
  public static PageFetcher<SpotRecord> provideController(
      ControllerListModule instance,
      SpotRemoteRepository spotRemoteRepository,
      SpotRepository spotRepository,
      SpotSync spotSync) {
    return Preconditions.checkNotNull(instance.createSpotController(spotRemoteRepository, spotRepository, spotSync), "Cannot return null from a non-@Nullable @Provides method");
  }
}
