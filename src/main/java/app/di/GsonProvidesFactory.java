/*
 * Dagger factory producing Gson by calling PredictModule.provideGson, with no other inputs.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import solutions.dynamox.predict.di.PredictModule;

/**
 * Has no providers, so get() always delegates to module.provideGson(). A null result throws
 * NullPointerException.
 */
public final class GsonProvidesFactory implements Factory<Gson> {
  private final PredictModule module;

  public GsonProvidesFactory(PredictModule module) {
    this.module = module;
  }

  public static GsonProvidesFactory create(PredictModule module) {
    return new GsonProvidesFactory(module);
  }

  /**
   * Static path shared by get() and direct callers, so both hit the same null check.
   */
  public static Gson provideGson(PredictModule module) {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
