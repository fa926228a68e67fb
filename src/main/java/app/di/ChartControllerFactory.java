/*
 * Builds the PageFetcher for ChecklistItem pages by pulling three collaborators from their
 * providers and passing them to ControllerListModule.createSensorController. chartSourceProvider
 * yields the QuestionUploader, chartRepositoryProvider the QuestionSource, and chartStoreProvider
 * the QuestionMapper. The static create and provideController methods mirror the instance path for
 * callers without a factory object.
 */
package app.di;

import app.model.ChecklistItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.assessment.QuestionSource;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import app.mapper.QuestionMapper;
import upload.QuestionUploader;

public final class ChartControllerFactory
        implements Factory<PageFetcher<ChecklistItem>> {
  private final ControllerListModule module;

  private final Provider<QuestionUploader> chartSourceProvider;

  private final Provider<QuestionSource> chartRepositoryProvider;

  private final Provider<QuestionMapper> chartStoreProvider;

  public ChartControllerFactory(
      ControllerListModule module,
      Provider<QuestionUploader> chartSourceProvider,
      Provider<QuestionSource> chartRepositoryProvider,
      Provider<QuestionMapper> chartStoreProvider) {
    this.module = module;
    this.chartSourceProvider = chartSourceProvider;
    this.chartRepositoryProvider = chartRepositoryProvider;
    this.chartStoreProvider = chartStoreProvider;
  }

  /**
   * Each call resolves all three providers afresh, in uploader, source, mapper order, matching the
   * parameter order of provideController.
   */
  @Override
  public PageFetcher<ChecklistItem> get() {
    return provideController(module, chartSourceProvider.get(), chartRepositoryProvider.get(), chartStoreProvider.get());
  }

  public static ChartControllerFactory create(
      ControllerListModule module,
      Provider<QuestionUploader> chartSourceProvider,
      Provider<QuestionSource> chartRepositoryProvider,
      Provider<QuestionMapper> chartStoreProvider) {
    return new ChartControllerFactory(module, chartSourceProvider, chartRepositoryProvider, chartStoreProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if createSensorController returns null, so
   * callers never receive a null fetcher.
   */
  public static PageFetcher<ChecklistItem> provideController(
      ControllerListModule instance,
      QuestionUploader questionUploader,
      QuestionSource questionSource,
      QuestionMapper chartStore) {
    return Preconditions.checkNotNull(instance.createSensorController(questionUploader, questionSource, chartStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
