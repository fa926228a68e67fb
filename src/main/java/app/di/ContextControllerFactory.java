/*
 * Builds the PageFetcher for ContextData by resolving a ContextDataService, a ContextRepository
 * and a ContextSync and handing them to ControllerListModule.createContextController.
 * chartRepositoryProvider holds the ContextRepository and targetStoreProvider holds the
 * ContextSync. Static create and provideController helpers allow use without an instance.
 */
package app.di;

import app.context.ContextData;
import app.context.ContextDataService;
import app.context.ContextRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.context.ContextSync;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;

public final class ContextControllerFactory
        implements Factory<PageFetcher<ContextData>> {
  private final ControllerListModule module;

  private final Provider<ContextDataService> contextDataServiceProvider;

  private final Provider<ContextRepository> chartRepositoryProvider;

  private final Provider<ContextSync> targetStoreProvider;

  public ContextControllerFactory(
      ControllerListModule module,
      Provider<ContextDataService> contextDataServiceProvider,
      Provider<ContextRepository> chartRepositoryProvider,
      Provider<ContextSync> targetStoreProvider) {
    this.module = module;
    this.contextDataServiceProvider = contextDataServiceProvider;
    this.chartRepositoryProvider = chartRepositoryProvider;
    this.targetStoreProvider = targetStoreProvider;
  }

  /**
   * The providers are resolved on each call, so this factory keeps no instance of its own.
   */
  @Override
  public PageFetcher<ContextData> get() {
    return provideController(module, contextDataServiceProvider.get(), chartRepositoryProvider.get(), targetStoreProvider.get());
  }

  /**
   * A null result from the module raises NullPointerException with the given message.
   */
  public static PageFetcher<ContextData> provideController(
      ControllerListModule instance,
      ContextDataService contextDataService,
      ContextRepository contextRepository,
      ContextSync contextSync) {
    return Preconditions.checkNotNull(instance.createContextController(contextDataService, contextRepository, contextSync), "Cannot return null from a non-@Nullable @Provides method");
  }
}
