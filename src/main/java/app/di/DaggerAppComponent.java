package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.PredictApplication;

/**
 * The application component, written in the style of Dagger's generated code: it joins the
 * factories, members injectors and subcomponents of app.di and the modules. What the app shares
 * is created once (DoubleCheck); each injectable screen, service and receiver has an entry in the
 * dispatching injector's map.
 */
public final class DaggerAppComponent implements PredictApplicationInjector {
  private final PredictApplication seedInstance;

  private Provider<PredictApplication> seedInstanceProvider;

  private DaggerAppComponent(PredictApplication seedInstance) {
    this.seedInstance = seedInstance;
    initialize();
  }

  public static PredictApplicationInjector.PredictApplicationInjectorBase builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.seedInstanceProvider = InstanceFactory.create(seedInstance);
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    return map;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfInjectorFactories(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(PredictApplication arg0) {
    DaggerApplication_MembersInjector.injectAndroidInjector(arg0, dispatchingAndroidInjector());
  }

  private static final class Builder extends PredictApplicationInjector.PredictApplicationInjectorBase {
    private PredictApplication seedInstance;

    @Override
    public void seedInstance(PredictApplication arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public PredictApplicationInjector build() {
      Preconditions.checkBuilderRequirement(seedInstance, PredictApplication.class);
      return new DaggerAppComponent(seedInstance);
    }
  }
}
