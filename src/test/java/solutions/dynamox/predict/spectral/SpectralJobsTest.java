/*
 * Drives one spectral capture through SpectralPresenter against a StandInSensor installed on the
 * app. One reactive store over a spectral-jobs.db file backs the spot, spectral and log
 * repositories, and ScanServiceFactory builds a DynaBleController from them. A spot carrying the
 * sensor's name and MAC is saved first and passed to loadSpectrumReadings. The main looper is
 * pumped until the readings observer terminates. The emitted readings are then compared with the
 * stored SpectralMeasurement2 rows, and a comment saved through the presenter is checked on the
 * single stored Spectral.
 */
package solutions.dynamox.predict.spectral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.AppDatabase;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.workspace.WorkspaceEntity;
import converter.FwVersionConverter;
import io.reactivex.observers.TestObserver;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.sql.GenericMapping;
import mapping.UriEntityModel;
import io.requery.meta.EntityModelBuilder;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.ble.ScanServiceFactory;
import solutions.dynamox.predict.log.LogRepositoryImpl;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import stubs.sensor.StandInSensor;

/**
 * A spectral of one spot through the presenter the spectral tab uses, against the stand-in sensor:
 * the capture is stored with its samples, and a comment is kept apart from the MAC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpectralJobsTest {

    @Test
    public void aSpectralOfOneSpotIsStoredWithItsSamplesAndKeepsItsComment() {
        Application app = RuntimeEnvironment.getApplication();
        // The Bluetooth connect and scan permissions are granted before the controller is built,
        // so the BLE path does not fail a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        StandInSensor sensor = new StandInSensor("DyP.30.0A1B2C", "00:11:22:33:44:55", "FW.00.2.12.5").install(app);
        // The model must list every type the repositories write or join, since a type left out has
        // no table in this store's schema.
        AppDatabase source = new AppDatabase(app, new EntityModelBuilder("default")
                .addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE).addType(MachineEntity2.machineType)
                .addType(SpotEntity.entityType).addType(Spectral.type).addType(SpectralMeasurement2.TYPE).build(), "spectral-jobs.db", 1);
        // UriEntityModel is used as the mapping and FwVersionConverter is registered on it, so
        // FwVersion values can be stored and read.
        source.setConnectionFactory((platform, database) -> {
            GenericMapping mapping = new UriEntityModel(platform);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        // One store is shared by every repository, so rows written through the presenter are
        // visible to the count and select further down.
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(source.getConfiguration()));
        SpotRepositoryImpl spots = new SpotRepositoryImpl(store);
        SpectralRepositoryImpl spectrals = new SpectralRepositoryImpl(store);
        // ScanServiceFactory takes suppliers; each lambda hands back the same instance built
        // above, so the controller writes into this store.
        DynaBleController controller = new ScanServiceFactory(() -> app, () -> spots, () -> new LogRepositoryImpl(store), () -> spectrals).get();
        // Only the controller, the spot repository and the spectral repository are supplied; the
        // five other arguments are null on this path.
        SpectralPresenter presenter = new SpectralPresenter(controller, spots, null, null, null, null, null, spectrals);
        SpotEntity entity = new SpotEntity();
        entity.setName("Motor bearing");
        entity.setDescription(sensor.name);
        // The spot is tied to the installed sensor through the same name and MAC the StandInSensor
        // was created with.
        entity.setCode(sensor.mac);
        entity.setRule(FirmwareModel.DEFAULT);
        entity.setKind(DynamicRange.RANGE_16G);
        entity.setDevice(AxisSelection.X);
        // upsert returns the stored SpotData, and that row, with its id, is what the presenter
        // receives.
        SpotData spot = spots.upsert(entity).blockingGet();

        // The config's axis mask is built from X, the same axis passed to loadSpectrumReadings.
        SpectralConfig config = new SpectralConfig(2048, 2048, 1.0, AxisMask.fromAxis(AxisSelection.X), false);
        TestObserver<List<SpectralAware>> taken = presenter.loadSpectrumReadings(spot, AxisSelection.X, 0, 2048, false, config, true, true).test();
        // Each round idles the main looper for 250 ms and then waits up to 20 ms for the observer.
        // At most 240 rounds gives 60 seconds of looper time, and the loop stops as soon as the
        // observer terminates.
        for (int i = 0; i < 240 && !taken.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            try {
                // The short real wait lets work on other threads deliver between looper idles.
                taken.await(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // values().get(0) assumes one emitted list; if the loop ran out without an emission this
        // fails with IndexOutOfBoundsException.
        List<SpectralAware> readings = taken.assertNoErrors().values().get(0);
        assertEquals(false, readings.isEmpty());
        // Each emitted reading must match exactly one stored SpectralMeasurement2 row, counted
        // through the store.
        assertEquals(readings.size(), (int) store.count(SpectralMeasurement2.class).get().value());

        // saveComment names no spectral, so it applies to the capture just taken; blockingAwait
        // waits for the write.
        presenter.saveComment("after the bearing change").blockingAwait();
        List<Spectral> stored = new ArrayList<>(store.select(Spectral.class).get().toList());
        // Exactly one Spectral row shows that the comment was written onto the capture and did not
        // create a second one.
        assertEquals(1, stored.size());
        assertEquals("after the bearing change", stored.get(0).getComment());
        // The MAC stays the sensor's after the comment is saved, so the two fields are stored
        // apart.
        assertEquals(sensor.mac, stored.get(0).getMac());
    }
}
