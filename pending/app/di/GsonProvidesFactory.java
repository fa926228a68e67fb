package app.di;

import com.google.gson.c_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import solutions.dynamox.predict.di.PredictModule;

/**
 * Has no providers, so get() always delegates to module.gson(). A null result throws
 * NullPointerException.
 */
public final class GsonProvidesFactory implements Factory<c_2> {
  private final PredictModule module;

  public GsonProvidesFactory(PredictModule module) {
    this.module = module;
  }

  public static GsonProvidesFactory create(PredictModule module) {
    return new GsonProvidesFactory(module);
  }

  public static c_2 provideGson(PredictModule module) {
    return Preconditions.checkNotNull(
        module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public c_2 get() {
    return provideGson(module);
  }
}
