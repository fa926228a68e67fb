/*
 * Saves a spot under a machine and a data log with three measurements in a requery store, then
 * reads everything back. openStore builds an AppDatabase that holds only the entity types these
 * rows touch and adds the column converters that those types need. It then wraps the store for
 * reactive use. The test chains the repositories in dependency order: machine, then spot through
 * SpotRepositoryImpl, then log through LogRepositoryImpl. LogMeasurementDaoImpl reads the log's
 * measurement rows back last.
 */
package solutions.dynamox.predict.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.data.AppDatabase;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.workspace.WorkspaceEntity;
import converter.FwVersionConverter;
import converter.JsonConverter;
import io.requery.meta.EntityModelBuilder;
import io.requery.query.Tuple;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.android.DefaultMapping;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;

/**
 * Spots under a machine and their data logs on the requery store, as the monitoring screen saves
 * them and the uploader reads them back. (The application stays the plain one here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SpotLogStoreTest {

    private ReactiveEntityStore<Object> store;

    @Before
    public void openStore() {
        // The model holds workspace, role, machine, spot, log and log-measurement types; the
        // database is opened by name at version 44.
        AppDatabase database = new AppDatabase(RuntimeEnvironment.getApplication(), new EntityModelBuilder("default")
                .addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE).addType(MachineEntity2.machineType)
                .addType(SpotEntity.entityType).addType(SpotLog.TYPE).addType(LogMeasurementEntity.entityType)
                .build(), "DynaDatabase_1.db", 44);
        // The factory adds a Gson-backed JsonConverter for SensorLimit and a FwVersionConverter,
        // so entities with those field types can be mapped to columns.
        database.setConnectionFactory((platform, source) -> {
            DefaultMapping mapping = new DefaultMapping(platform);
            mapping.addConverter(new JsonConverter(new Gson()), SensorLimit.class);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        // The reactive wrapper lets each repository return Single and Observable results, which
        // the test resolves with blockingGet.
        store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(database.getConfiguration()));
    }

    @Test
    public void aLogIsSavedWithItsMeasurementsUnderItsSpot() {
        MachineEntity2 machine = new MachineEntity2();
        // The machine is inserted first so it has the id that the spot's category and
        // getByIdOrdered rely on.
        store.insert(machine).blockingGet();
        SpotRepositoryImpl spots = new SpotRepositoryImpl(store);
        SpotEntity spot = new SpotEntity();
        spot.setName("Motor drive end");
        spot.setCategory(machine);
        spot.setActiveThreshold(ComponentType.AXIAL);
        // The spot returned by upsert, not the unsaved entity, is what the log points at, so the
        // log references a stored row.
        SpotData saved = spots.upsert(spot).blockingGet();
        // Exactly one spot is expected to be listed under the machine's id after the upsert.
        assertEquals(1, spots.getByIdOrdered(machine.getId()).toList().blockingGet().size());

        SpotLog log = new SpotLog();
        log.setSpot(saved);
        log.setDyid("DyP.30.001.0001");
        // setName4 is the setter whose value getName returns below.
        log.setName4("Motor drive end");
        log.setAxisX(ComponentType.AXIAL);
        log.setAxisY(ComponentType.HORIZONTAL);
        log.setAxisZ(ComponentType.RADIAL);
        log.setAccelerometerEnabled(true);
        log.setVelocityEnabled(false);
        log.setTemperatureEnabled(true);
        log.setPendingSync(true);
        log.setCorrupted(false);
        // A fixed time is used; it is stored but no assertion reads it.
        log.setLastCollectionDate(new Date(1_700_000_000_000L));
        LogRepositoryImpl logs = new LogRepositoryImpl(store);
        // save writes the log together with its three measurements; blockingGet waits until both
        // are stored.
        logs.save(log, Arrays.asList(measurement(log, MetricType.VelocityX, 1.5),
                measurement(log, MetricType.VelocityY, 2.5), measurement(log, MetricType.TEMPERATURE, 30))).blockingGet();

        // findById is given the spot's id, not the log's, and returns the log saved for that spot.
        Log2 found = logs.findById(saved.getId()).blockingGet();
        // each setter writes the column its getter reads
        assertEquals("DyP.30.001.0001", found.getDyid());
        assertEquals("Motor drive end", found.getName());
        assertEquals(ComponentType.AXIAL, found.getAxisX());
        assertEquals(ComponentType.HORIZONTAL, found.getAxisY());
        assertEquals(ComponentType.RADIAL, found.getAxisZ());
        assertTrue(found.isAccelerometerEnabled());
        assertFalse(found.isVelocityEnabled());
        assertTrue(found.isTemperatureEnabled());
        assertTrue(found.isPendingSync());
        assertFalse(found.isCorrupted());

        // The measurement rows are looked up by the found log's own id, not by the spot's.
        List<Tuple> rows = new LogMeasurementDaoImpl(store).findMeasurements(found.getId()).toList().blockingGet();
        assertEquals(3, rows.size());
        // Row 1 is expected to be the VelocityY value 2.5, so this depends on rows coming back in
        // the order saved; the cast turns the Tuple's generic value into a double.
        assertEquals(2.5, (double) rows.get(1).get(LogMeasurementEntity.value), 1e-9);
    }

    /**
     * Builds one measurement linked to the log, with the current time and type "sync"; only metric
     * and value vary between calls.
     */
    private static LogMeasurement measurement(Log2 log, MetricType metric, double value) {
        LogMeasurementEntity entity = new LogMeasurementEntity();
        entity.setLog(log);
        entity.setMetric(metric);
        entity.setValue(value);
        entity.setDate(new Date());
        entity.setType("sync");
        return entity;
    }
}
