/*
 * Application for these tests that opens the store, the spot repository and one DynaBleController
 * in onCreate, then wires each screen by hand. androidInjector maps every activity, fragment and
 * sheet class to a factory whose injector fills that screen's fields with objects built over the
 * same store and controller. Each activity and fragment also receives a dispatching injector, so
 * the screens it hosts can inject themselves in turn. Because everything shares one controller and
 * one store, the monitoring screen, its tabs and the edit wizard work against the same sensor
 * connection, and the tests see their writes through store and spots.
 */
package solutions.dynamox.predict.measuring;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.polidea.rxandroidble2.RxBleClient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import analytics.EventSender;
import app.autorange.AutoRangeInjector;
import app.autorange.AutoRangeSheet;
import app.context.ContextRepositoryFactory;
import app.context.ContextRepositoryImpl;
import app.di.AppStores;
import app.injection.ActivityInjection;
import app.injection.FragmentInjection;
import app.roles.RoleRepositoryProvider;
import app.settings.PredictPreferences;
import app.spot.DashboardFragment;
import app.spot.FieldInjector;
import app.spot.SpotPresenter;
import app.spot.adjustments.AdjustmentsFragment;
import app.spot.adjustments.AlertsFragment;
import app.spot.adjustments.ParametrizationFragment;
import app.viewmodel.ViewModelFactory;
import app.workspace.WorkspaceRepositoryProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.reactivex.ReactiveEntityStore;
import snapshot.SpotDataSource;
import snapshot.SpotInfoFragment;
import snapshot.SpotInfoFragment_MembersInjector;
import solutions.dynamox.predict.ble.BleScanViewModel;
import solutions.dynamox.predict.ble.BleScanViewModelFactory;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScanDynaloggerActivity;
import solutions.dynamox.predict.ble.ScanDynaloggerActivityInjector;
import solutions.dynamox.predict.ble.ScanDynaloggerFragment;
import solutions.dynamox.predict.ble.ScanServiceFactory;
import solutions.dynamox.predict.ble.ViewModelFactoryBinder;
import solutions.dynamox.predict.log.LogRepositoryImpl;
import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.portable.PortableSpotListActivity;
import solutions.dynamox.predict.sensitive.presenter.LocationProviderFactory;
import solutions.dynamox.predict.spectral.PresenterFieldInjector;
import solutions.dynamox.predict.spectral.SpectralCommentBottomSheet;
import solutions.dynamox.predict.spectral.SpectralPresenter;
import solutions.dynamox.predict.spectral.SpectralRepositoryImpl;
import solutions.dynamox.predict.spectral.SpotSpectralFragment;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import solutions.dynamox.predict.spot.SpotStore;
import solutions.dynamox.predict.spot.SpotUseCases;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;
import solutions.dynamox.predict.spot.SpotStatusCalculatorFactory;

/**
 * The app's injection for the sensor screens (monitoring with its Info and Spectral tabs, the scan),
 * written as the application component does it, through the screens' members injectors, over a
 * test database: one controller for the whole app, as the component shares it.
 */
public class SensorScreensApp extends Application implements HasAndroidInjector {
    /**
     * Opened in onCreate and read directly by the tests to check stored spots and spectrals.
     */
    public ReactiveEntityStore<Object> store;
    public SpotRepositoryImpl spots;
    /**
     * Built once; every injector below hands out this same instance.
     */
    public DynaBleController controller;

    @Override
    public void onCreate() {
        super.onCreate();
        store = AppStores.open(this);
        spots = new SpotRepositoryImpl(store);
        // Repositories are passed as providers over the same store, so the controller gets them
        // when it asks.
        controller = new ScanServiceFactory(() -> this, () -> spots, () -> new LogRepositoryImpl(store),
                () -> new SpectralRepositoryImpl(store)).get();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Rebuilt on each call, so every screen gets a new dispatching injector whose factories
        // capture this application's current fields. Each factory ignores the instance it is given
        // and returns an injector.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // The method reference resolves by overload to inject(MonitoringActivity), and likewise
        // for the other this::inject entries.
        map.put(MonitoringActivity.class, () -> (AndroidInjector.Factory<MonitoringActivity>) a -> this::inject);
        map.put(SpotInfoFragment.class, () -> (AndroidInjector.Factory<SpotInfoFragment>) f -> this::inject);
        map.put(SpotSpectralFragment.class, () -> (AndroidInjector.Factory<SpotSpectralFragment>) f -> this::inject);
        // The comment sheet uses neither the presenter nor the repository the component hands it.
        map.put(SpectralCommentBottomSheet.class, () -> (AndroidInjector.Factory<SpectralCommentBottomSheet>) f -> sheet -> { });
        map.put(ScanDynaloggerActivity.class, () -> (AndroidInjector.Factory<ScanDynaloggerActivity>) a -> this::inject);
        map.put(ScanDynaloggerFragment.class, () -> (AndroidInjector.Factory<ScanDynaloggerFragment>) f -> this::inject);
        // This activity gets a dispatching injector and an EventSender through its setter, with no
        // private method of its own.
        map.put(PortableSpotListActivity.class, () -> (AndroidInjector.Factory<PortableSpotListActivity>) a -> activity -> {
            ActivityInjection.injectAndroidInjector(activity, (DispatchingAndroidInjector<Object>) androidInjector());
            activity.setMEventSend(new EventSender(this));
        });
        map.put(DashboardFragment.class, () -> (AndroidInjector.Factory<DashboardFragment>) f -> this::inject);
        // The wizard's use cases and spot store share one MachineDataSource over the common store
        // and controller.
        map.put(CreateEditSpotActivity.class, () -> (AndroidInjector.Factory<CreateEditSpotActivity>) a -> activity -> {
            ActivityInjection.injectAndroidInjector(activity, (DispatchingAndroidInjector<Object>) androidInjector());
            MachineDataSource machines = new MachineDataSource(store, spots);
            activity.spotUseCases = new SpotUseCases(machines, spots, new LogRepositoryImpl(store), controller);
            activity.spotStore = new SpotStore(machines, spots);
        });
        map.put(AdjustmentsFragment.class, () -> (AndroidInjector.Factory<AdjustmentsFragment>) f -> fragment -> {
            FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector());
            // A separate SpotUseCases from the wizard's, but over the same store and controller,
            // so both write to the same sensor.
            fragment.spotRepository = new SpotUseCases(new MachineDataSource(store, spots), spots, new LogRepositoryImpl(store), controller);
        });
        // These two pages only need a dispatching injector for their own children.
        map.put(ParametrizationFragment.class, () -> (AndroidInjector.Factory<ParametrizationFragment>) f -> fragment ->
                FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector()));
        map.put(AlertsFragment.class, () -> (AndroidInjector.Factory<AlertsFragment>) f -> fragment ->
                FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector()));
        // The auto-range sheet receives only the shared controller, which it uses to range the
        // sensor.
        map.put(AutoRangeSheet.class, () -> (AndroidInjector.Factory<AutoRangeSheet>) f -> sheet -> AutoRangeInjector.injectBleDevice(sheet, controller));
        return injector(map);
    }

    /**
     * The second, empty map is the string-keyed factory map, which is not used here.
     */
    protected DispatchingAndroidInjector<Object> injector(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
        return DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
    }

    private void inject(MonitoringActivity activity) {
        ActivityInjection.injectAndroidInjector(activity, (DispatchingAndroidInjector<Object>) androidInjector());
        // The interactor gets the shared controller, the spot repository and the preferences that
        // hold the clean-after-download setting.
        MonitoringActivityInjector.injectInteractor(activity, new MeasuringInteractor(controller, spots, null, null, null,
                PredictPreferences.getInstance(this)));
        // The platform's default Bluetooth adapter, which Robolectric provides.
        MonitoringActivityInjector.injectAdapter(activity, BluetoothAdapter.getDefaultAdapter());
        MonitoringActivityInjector.injectPresenter(activity, LocationProviderFactory.newInstance());
        MonitoringActivityInjector.injectNavigator(activity, new EventSender(this));
    }

    private void inject(DashboardFragment fragment) {
        FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector());
        // One ContextRepositoryImpl serves as both the presenter's context repository and the
        // fragment's router.
        ContextRepositoryImpl contexts = ContextRepositoryFactory.create(store);
        FieldInjector.setSpotPresenter(fragment, new SpotPresenter(contexts, spots, SpotStatusCalculatorFactory.newInstance(),
                null, null, null, RoleRepositoryProvider.create(() -> store).get(), WorkspaceRepositoryProvider.createRepository(store)));
        FieldInjector.setRouter(fragment, contexts);
    }

    private void inject(SpotInfoFragment fragment) {
        FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector());
        SpotInfoFragment_MembersInjector.injectAnalytics(fragment, new EventSender(this));
        // The Info tab's data source reads from the shared controller, which is where its live
        // values come from.
        SpotInfoFragment_MembersInjector.injectDataSource(fragment, new SpotDataSource(controller));
    }

    private void inject(SpotSpectralFragment fragment) {
        FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector());
        PresenterFieldInjector.injectLocationProvider(fragment, LocationProviderFactory.newInstance());
        PresenterFieldInjector.injectAnalytics(fragment, new EventSender(this));
        // The spectral presenter writes spectrals through a SpectralRepositoryImpl over the shared
        // store, which is where the tests find them.
        PresenterFieldInjector.injectSpectralService(fragment, new SpectralPresenter(controller, spots,
                new LogRepositoryImpl(store), PredictPreferences.getInstance(this), null, null, null, new SpectralRepositoryImpl(store)));
    }

    private void inject(ScanDynaloggerActivity activity) {
        ActivityInjection.injectAndroidInjector(activity, (DispatchingAndroidInjector<Object>) androidInjector());
        ScanDynaloggerActivityInjector.injectDispatchingInjector(activity, new EventSender(this));
    }

    private void inject(ScanDynaloggerFragment fragment) {
        FragmentInjection.injectAndroidInjector(fragment, (DispatchingAndroidInjector<Object>) androidInjector());
        // The view model factory knows only BleScanViewModel; its client provider creates a new
        // RxBleClient each time it is called.
        ViewModelFactoryBinder.setViewModelFactory(fragment, new ViewModelFactory(Collections.singletonMap(BleScanViewModel.class,
                (Provider) BleScanViewModelFactory.create(() -> this, () -> RxBleClient.create(this), () -> spots))));
    }
}
