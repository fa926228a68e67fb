/*
 * Runs the app's search queries for spots, machines, grouper records and schedules, all exposed as
 * RxJava streams. Name search over a route's spots first walks its machine tree: the machine found
 * for the id, then its descendants, depth-first through observeByEntity. It then gathers every
 * machine's spots into one list, keeps that list in the spots field and filters it in memory.
 * fetchSpots fills the same cache. The paged searches instead pass a %-wrapped pattern to the
 * DAOs, with a page size of 10. Most DAO streams subscribe on Schedulers.single(), so their work
 * runs one item at a time on one shared background thread.
 */
package solutions.dynamox.predict.search;

import app.assessment.RecordService;
import app.assessment.ScheduleService;

import app.machine.MachineEntity;
import app.machine.MachineRepository3;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import app.answer.RouteWorkspace;
import app.answer.Schedulable;

import io.reactivex.schedulers.Schedulers;

import solutions.dynamox.predict.machine.MachineStatus;
import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotStatusCalculator;

public class SpotSearch {

    /**
     * Cache of the last loaded spot list, set by fetchSpots or by the first searchSpots call, and
     * null before either runs. It is not tied to a parentId: once filled, later searches filter it
     * whatever parentId they pass.
     */
    private List<SpotData> spots;
    /**
     * Rows per page for both paged searches; page n starts at offset n * 10, so page 0 covers rows
     * 1 to 10 and page 2 rows 21 to 30.
     */
    final int pageSize = 10;

    private final MachineRepository3 routeDao;
    private final app.machine.SpotStatusCalculator machineDao;
    private final SpotRepository spotDao;
    private final SpotStatusCalculator spotMapper;

    private final ScheduleService searchDao;
    private final RecordService groupDao;

    public SpotSearch(MachineRepository3 routeDao, app.machine.SpotStatusCalculator machineDao, SpotRepository spotDao, SpotStatusCalculator spotMapper, ScheduleService searchDao, RecordService groupDao) {
        this.routeDao = routeDao;
        this.machineDao = machineDao;
        this.spotDao = spotDao;
        this.spotMapper = spotMapper;
        this.searchDao = searchDao;
        this.groupDao = groupDao;
    }

    private void setSpots(List<SpotData> spots) throws Exception {
        this.spots = spots;
    }

    /**
     * Filters the cached list without touching storage, so it needs spots to be set first;
     * fromIterable rejects a null source.
     */
    private Single<List<SpotData>> filterSpotsByName(String name) {
        return Observable.fromIterable(this.spots)
                .filter(spot -> matchesName(name, spot))
                .toList();
    }

    /**
     * Case-insensitive substring test: "Pump" matches "main pump 2", and an empty name matches
     * every spot.
     */
    private static boolean matchesName(String name, SpotData spot) throws Exception {
        return spot.getName().toLowerCase()
                .contains(name.toLowerCase());
    }

    /**
     * Resolves the whole machine tree before any spot query runs, then emits all of the tree's
     * spots as a single list.
     */
    private Observable<List<SpotData>> loadSpots(long parentId) {
        return loadMachinesForRoute(parentId)
                .subscribeOn(Schedulers.single())
                .flatMap(this::collectSpots);
    }

    /**
     * flatMap merges the per-machine spot streams, so spots of different machines may interleave.
     * toList waits for all of them and emits one list, which is empty when there are no machines.
     */
    private Observable<List<SpotData>> collectSpots(List<MachineEntity> machines) {
        return Observable.fromIterable(machines)
                .subscribeOn(Schedulers.single())
                .flatMap(this::spotsOfMachine)
                .toList().toObservable();
    }

    /**
     * For a root R with children A and B, where A has child A1, concatMap keeps the order R, A,
     * A1, B. toList then gathers them, so exactly one list is emitted.
     */
    private Observable<List<MachineEntity>> loadMachinesForRoute(long routeId) {
        return this.routeDao.queryById(routeId)
                .toObservable()
                .concatMap(this::emitMachineTree)
                .toList().toObservable();
    }

    private ObservableSource<SpotData> spotsOfMachine(MachineEntity machine) throws Exception {
        return this.spotDao.getByIdOrdered(machine.getId());
    }

    // Emits the machine followed by all of its descendants.
    private ObservableSource<MachineEntity> emitMachineTree(MachineEntity machine) throws Exception {
        return Observable.just(machine)
                .concatWith(expandMachine(machine));
    }

    /**
     * The recursion stops at a node whose observeByEntity stream completes without emitting
     * children.
     */
    private Observable<MachineEntity> expandMachine(MachineEntity root) {
        return routeDao.observeByEntity(root)
                .concatMap(this::emitMachineSubtree);
    }

    /**
     * Groupers (checklists, spots) are searched within their own scope; any other child is itself
     * the hit when its name matches. The "%" wrapping turns the pattern into a contains match.
     */
    private ObservableSource<RouteWorkspace> searchByGroup(String pattern, String warehouseId, String organizationId, RouteWorkspace grouper) throws Exception {
        // Grouper types (spots, checklists) search their own records by server id; every other
        // type is tested directly on its own name, case-insensitively.
        if (grouper.getType().isGrouper())
            return this.groupDao.searchRecords("%" + pattern + "%", warehouseId, grouper.getServerId())
                    .subscribeOn(Schedulers.single());
        return Observable.just(grouper).filter(child -> child.getName().toLowerCase().contains(pattern.toLowerCase()));
    }

    /**
     * Pairs with expandMachine to give the pre-order recursion: the node first, then each of its
     * children's subtrees in turn.
     */
    private ObservableSource<MachineEntity> emitMachineSubtree(MachineEntity node) throws Exception {
        return Observable.just(node)
                .concatWith(expandMachine(node));
    }



   /**
    * Keeps the freshly loaded list before filtering it, so later searches reuse it without
    * reloading.
    */
   private SingleSource<List<SpotData>> filterLoadedSpots(String name, List<SpotData> loaded) throws Exception {
        this.spots = loaded;
        return filterSpotsByName(name);
    }

    /**
     * doOnNext replaces the cache with each emitted list, and it does so only once the caller
     * subscribes.
     */
    public Observable<List<SpotData>> fetchSpots(long parentId) {
        return loadSpots(parentId)
                .doOnNext(this::setSpots);
    }

    public Single<List<SpotData>> searchSpots(String text, long parentId) {
        // An empty cache counts as not loaded, so a route without spots is reloaded on every
        // search.
        if (this.spots == null || this.spots.isEmpty())
            return loadSpots(parentId).singleOrError().flatMap(loaded -> filterLoadedSpots(text, loaded));
        return filterSpotsByName(text);
    }

    public Single<List<MachineEntity>> searchMachinesFirstPage(String pattern) {
        return this.routeDao.observeSearch("%" + pattern + "%", this.pageSize, 0)
                .subscribeOn(Schedulers.single()).toList();
    }

    public Observable<MachineEntity> searchMachinesPage(String pattern, int pageNumber) {
        // The offset is pageNumber * pageSize, so pageNumber 3 skips the first 30 matches.
        return this.routeDao.observeSearch("%" + pattern + "%", this.pageSize, pageNumber * pageSize)
                .subscribeOn(Schedulers.single());
    }


    public Observable<RouteWorkspace> searchSpotsByGroup(String pattern, String warehouseId, String organizationId) {

        // blockingGet holds the calling thread until the organization's grouper records have all
        // arrived.
        final List<RouteWorkspace> groupers = queryGroupers(organizationId).toList().blockingGet();

        // With no grouper records, the search runs against the organization id in place of a
        // grouper's server id.
        if (groupers.size() <= 0) {
            return this.groupDao.searchRecords("%" + pattern + "%", warehouseId, organizationId)
                    .subscribeOn(Schedulers.single());
        }

        // flatMap merges the per-grouper results, so hits from different groupers may arrive
        // interleaved.
        return Observable.fromIterable(groupers)
                .flatMap(grouper -> searchByGroup(pattern, warehouseId, organizationId, grouper));
    }

    public Observable<Schedulable> searchAssets(String pattern) {
        return this.searchDao.loadSchedule("%" + pattern + "%")
                .subscribeOn(Schedulers.single());
    }

    public Single<List<SpotData>> searchSpotsFirstPage(String text) {
        return this.spotDao.searchPage("%" + text + "%", this.pageSize, 0)
                .subscribeOn(Schedulers.single())
                .toList();
    }

    public Observable<SpotData> searchSpotsPage(String pattern, int pageNumber) {
        // Same offset rule as the machine pages: pageNumber 1 starts at the eleventh matching
        // spot.
        return this.spotDao.searchPage("%" + pattern + "%", this.pageSize, pageNumber * pageSize)
                .subscribeOn(Schedulers.single());
    }

    public Observable<RouteWorkspace> queryGroupers(String organizationId) {
        return this.groupDao.loadRecord(organizationId)
                .subscribeOn(Schedulers.single());
    }

    /**
     * Both status helpers pass straight through to their calculators and read none of the search
     * state.
     */
    public MachineStatus machineStatus(MachineEntity machine) {
        return machineDao.computeStatus(machine);
    }

    public MachineStatus spotStatus(SpotData spot) {
        return spotMapper.resolveStatus(spot);
    }
}
