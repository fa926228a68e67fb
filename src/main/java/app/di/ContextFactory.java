/*
 * Supplies the Context binding by passing the PredictApplication from its provider to
 * AppModule.provideContext, which returns the application itself. The static helpers let callers
 * construct the factory or perform the provision directly.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.PredictApplication;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<PredictApplication> predictApplicationProvider;

  public ContextFactory(AppModule module,
      Provider<PredictApplication> predictApplicationProvider) {
    this.module = module;
    this.predictApplicationProvider = predictApplicationProvider;
  }

  /**
   * The provider is read on each call; no value is held by this factory.
   */
  @Override
  public Context get() {
    return provideContext(module, predictApplicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      Provider<PredictApplication> predictApplicationProvider) {
    return new ContextFactory(module, predictApplicationProvider);
  }

  /**
   * A null return from the module causes NullPointerException with the fixed message.
   */
  public static Context provideContext(AppModule instance, PredictApplication application) {
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
