/*
 * Dagger factory for PredictPreferences: get() takes a Context from its provider and passes it to
 * AppModule.providePreferences, throwing NullPointerException if that returns null.
 */
package app.di;

import android.content.Context;

import app.settings.PredictPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProvidesFactory implements Factory<PredictPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextProvidesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextProvidesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextProvidesFactory(module, contextProvider);
  }

  public static PredictPreferences provideStorage(AppModule module, Context context) {
    return Preconditions.checkNotNull(
        module.providePreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PredictPreferences get() {
    // A Context is fetched on every call and nothing is cached here, so each get() asks the module
    // again.
    return provideStorage(module, contextProvider.get());
  }
}
