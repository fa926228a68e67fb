/*
 * Builds a requery store on a Robolectric SQLite database and checks three things through
 * MachineRepository2 and SpotSearch: how a machine's status is rolled up from its own spots and
 * its subsets' spots, how top-level machines are paged, and what machine and spot searches return.
 * Each test starts from openStore, which wires MachineDataSource and SpotRepositoryImpl over one
 * shared store and saves the workspace that owns every machine made by machine(). A row written
 * through one repository is therefore seen by the other.
 */
package app.machine;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import solutions.dynamox.predict.search.SpotSearch;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import app.roles.Role;
import app.workspace.WorkspaceEntity;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import solutions.dynamox.predict.machine.MachineDataSource;
import solutions.dynamox.predict.machine.MachineStatus;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;

/**
 * The machine list's store rules on the requery database: the status roll-up over subsets and
 * spots, and paging ten machines at a time. (Plain application until PredictApplication compiles.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MachineStoreTest {

    private MachineDataSource machines;
    private SpotRepositoryImpl spots;
    private MachineRepository2 presenter;
    private WorkspaceEntity plant;

    @Before
    public void openStore() {
        EntityModel model = new EntityModelBuilder("default")
                .addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE)
                .addType(MachineEntity2.machineType).addType(SpotEntity.entityType)
                .build();
        DatabaseSource source = new DatabaseSource(RuntimeEnvironment.getApplication(), model, "machines.db", 1);
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(source.getConfiguration()));
        spots = new SpotRepositoryImpl(store);
        machines = new MachineDataSource(store, spots);
        // The app.machine SpotStatusCalculator is given the spot-level calculator and both
        // repositories, and the repository's second argument is left null.
        presenter = new MachineRepository2(machines, null,
                new SpotStatusCalculator(new solutions.dynamox.predict.spot.SpotStatusCalculator(), spots, machines));
        plant = new WorkspaceEntity();
        plant.setServerId("ws-1");
        plant.setName("Plant");
        // The result of upsert is kept instead of the local object, so machines are owned by the
        // stored workspace row.
        plant = (WorkspaceEntity) store.upsert(plant).blockingGet();
    }

    /**
     * Saves a machine and returns the stored row. Depth goes into the sort order, and the paging
     * test shows that a depth of 1 keeps a machine off the top-level pages even with no parent.
     * createdAt is the millisecond time the pages are ordered by.
     */
    private MachineEntity machine(String name, int depth, MachineEntity parent, long createdAt) {
        MachineEntity2 machine = new MachineEntity2();
        machine.setName3(name);
        machine.setSortOrder(depth);
        machine.setOwner(plant);
        machine.setParent(parent);
        machine.setCreatedAt(new Date(createdAt));
        return machines.upsert(machine).blockingGet();
    }

    /**
     * Saves a spot on the given machine; pendingSync is stored through setEnabled and lastUpload
     * through setTimestamp, where null leaves the spot with no upload time.
     */
    private void spot(MachineEntity machine, String dyId, boolean pendingSync, Date lastUpload) {
        SpotEntity spot = new SpotEntity();
        spot.setName("spot " + dyId);
        spot.setDescription(dyId);
        spot.setEnabled(pendingSync);
        spot.setTimestamp(lastUpload);
        spot.setPeriod(SpotData.SpotPeriod.MINUTE);
        spot.setPosition(10);
        spot.setCategory(machine);
        spots.upsert(spot).blockingGet();
    }

    /**
     * The asserts fix an order from best to worst. A machine with nothing under it is INACTIVE,
     * one fresh upload on the Motor subset makes the Crusher ACTIVE, its own spot with no upload
     * time lifts it to CRITICAL, and a spot pending sync on the subset lifts it to PENDING.
     */
    @Test
    public void aMachineTakesTheWorstStatusOfItsSubsetsAndSpots() {
        MachineEntity crusher = machine("Crusher", 0, null, 1);
        assertEquals(MachineStatus.INACTIVE, presenter.getMachineState(crusher));

        MachineEntity motor = machine("Motor", 1, crusher, 2);
        spot(motor, "DyP.30.001", false, new Date());
        assertEquals(MachineStatus.ACTIVE, presenter.getMachineState(crusher));

        spot(crusher, "DyP.30.002", false, null);
        assertEquals(MachineStatus.CRITICAL, presenter.getMachineState(crusher));

        spot(motor, "DyP.30.003", true, new Date());
        assertEquals(MachineStatus.PENDING, presenter.getMachineState(crusher));
    }

    @Test
    public void machinesArePagedTenAtATimeNewestFirst() {
        // Twelve top-level machines are created a second apart, with Machine 12 the newest; the
        // depth-1 machine is created latest of all yet appears on neither page.
        for (int i = 1; i <= 12; i++) machine("Machine " + i, 0, null, i * 1000L);
        machine("A subset", 1, null, 99_000L);

        // The second argument is the page index: page 0 holds Machine 12 down to Machine 3, and
        // page 1 holds Machine 2 and then Machine 1, so second.get(1) is the oldest.
        List<MachineEntity> first = presenter.queryPage(0, 0).toList().blockingGet();
        List<MachineEntity> second = presenter.queryPage(0, 1).toList().blockingGet();
        assertEquals(10, first.size());
        assertEquals("Machine 12", first.get(0).getName());
        assertEquals(2, second.size());
        assertEquals("Machine 1", second.get(1).getName());
    }

    @Test
    public void searchFindsMachinesByPartOfTheirNameAndSpotsWithinAMachine() {
        MachineEntity crusher = machine("Crusher", 0, null, 1000L);
        machine("Feed pump", 0, null, 2000L);
        MachineEntity motor = machine("Crusher motor", 1, crusher, 3000L);
        spot(motor, "DyP.30.001", false, new Date());
        SpotSearch search = new SpotSearch(machines, new SpotStatusCalculator(new solutions.dynamox.predict.spot.SpotStatusCalculator(), spots, machines),
                spots, new solutions.dynamox.predict.spot.SpotStatusCalculator(), null, null);

        // The query "rush" matches Crusher and Crusher motor but not Feed pump, and the subset,
        // created last (3000 against 1000), comes first.
        List<MachineEntity> found = search.searchMachinesFirstPage("rush").blockingGet();
        assertEquals(2, found.size());
        assertEquals("Crusher motor", found.get(0).getName());
        // The spot sits on the Motor subset, yet a search scoped to the Crusher's id finds it,
        // while "pump" matches no spot under the Crusher.
        assertEquals("spot DyP.30.001", search.searchSpots("30.001", crusher.getId()).blockingGet().get(0).getName());
        assertEquals(0, search.searchSpots("pump", crusher.getId()).blockingGet().size());
    }

    @Test
    public void searchLeavesOutARemovedMachineWhoseNotesMatch() {
        // The machine is saved again with notes that match the query and with setActive(true),
        // which the test's name calls removed, and the search must leave it out.
        MachineEntity2 old = (MachineEntity2) machine("Old crusher", 0, null, 1000L);
        old.setNotes("spare pump");
        old.setActive(true);
        machines.upsert(old).blockingGet();
        SpotSearch search = new SpotSearch(machines, null, spots, null, null, null);

        assertEquals(0, search.searchMachinesFirstPage("pump").blockingGet().size());
    }
}
