/*
 * Dagger factory that builds a BleScanViewModel from three providers. Each provider is read only
 * when get() is called, so each call yields a new view model with whatever instances the providers
 * return at that moment.
 */
package solutions.dynamox.predict.ble;

import android.app.Application;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import solutions.dynamox.predict.spot.SpotRepository;

public final class BleScanViewModelFactory implements Factory<BleScanViewModel> {

    private final Provider<Application> applicationProvider;

    private final Provider<RxBleClient> bleManagerProvider;

    private final Provider<SpotRepository> spotRepositoryProvider;

    public BleScanViewModelFactory(
            Provider<Application> applicationProvider,
            Provider<RxBleClient> bleManagerProvider,
            Provider<SpotRepository> spotRepositoryProvider
            ) {
        this.applicationProvider = applicationProvider;
        this.bleManagerProvider = bleManagerProvider;
        this.spotRepositoryProvider = spotRepositoryProvider;
    }

    /**
     * Equivalent to the constructor, so generated code can obtain the factory through a static
     * call.
     */
    public static BleScanViewModelFactory create(
            Provider<Application> applicationProvider,
            Provider<RxBleClient> bleManagerProvider,
            Provider<SpotRepository> spotRepositoryProvider

            ){
        return new BleScanViewModelFactory (
                applicationProvider,
                bleManagerProvider,
                spotRepositoryProvider);
    }

    /**
     * Builds the view model directly from concrete instances, bypassing the providers.
     */
    public static BleScanViewModel newInstance(Application application, RxBleClient bleManager, SpotRepository spotRepository) {
        return new BleScanViewModel(application, bleManager, spotRepository);
    }

    @Override
    public BleScanViewModel get() {
        return newInstance(applicationProvider.get(), bleManagerProvider.get(), spotRepositoryProvider.get());
    }
}
