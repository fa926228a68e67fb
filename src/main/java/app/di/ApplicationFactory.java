/*
 * Supplies the Application binding by taking the PredictApplication from its provider and passing
 * it to AppModule.provideApplication, which returns it unchanged. The static create and
 * provideApplication helpers let callers build the factory, or run the provision directly, without
 * an instance.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.PredictApplication;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<PredictApplication> predictApplicationProvider;

  public ApplicationFactory(AppModule module,
      Provider<PredictApplication> predictApplicationProvider) {
    this.module = module;
    this.predictApplicationProvider = predictApplicationProvider;
  }

  /**
   * The provider is queried on every call and nothing is cached here. Whether repeated calls yield
   * the same object depends on the provider supplied.
   */
  @Override
  public Application get() {
    return provideApplication(module, predictApplicationProvider.get());
  }

  public static ApplicationFactory create(AppModule module,
      Provider<PredictApplication> predictApplicationProvider) {
    return new ApplicationFactory(module, predictApplicationProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null.
   */
  public static Application provideApplication(AppModule instance,
      PredictApplication application) {
    return Preconditions.checkNotNull(instance.provideApplication(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
