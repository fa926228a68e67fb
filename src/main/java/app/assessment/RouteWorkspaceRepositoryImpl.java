/*
 * Stores the workspace rows of routes as a tree: top-level rows have no parentId, and child rows
 * point to their parent. saveRecord adjusts some fields for the new status before upserting.
 * delete removes a row's tasks through taskRepository before removing the row itself. clearRecords
 * takes all routes from the ScheduleService and deletes every row of those routes through the same
 * delete.
 */
package app.assessment;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.List;

import app.answer.RouteWorkspace;
import app.answer.RouteWorkspace.Status;
import app.answer.RouteWorkspace2;

import dagger.Lazy;

import app.model2.EntityModel;
import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.requery.reactivex.ReactiveEntityStore;

import solutions.dynamox.predict.sensitive.EntityType;

public class RouteWorkspaceRepositoryImpl extends EntityAccessor<RouteWorkspace> implements RecordService {

    /**
     * Lazy, so the ScheduleService is looked up only when clearRecords runs.
     */
    Lazy<ScheduleService> workspaceProvider;
    TaskRepository taskRepository;

    public RouteWorkspaceRepositoryImpl(ReactiveEntityStore<Object> database) {
        super(database, RouteWorkspace.class, RouteWorkspace2.id, RouteWorkspace2.serverId, RouteWorkspace2.sync, RouteWorkspace2.updated, RouteWorkspace2.removed);
    }


    @Override
    public ItemKind getItemKind() {
        return ItemKind.ROUTE_WORKSPACE;
    }

    @Override
    public Observable<RouteWorkspace> loadByRoute(String routeId) {
        return store().select(entityType())
                .where(RouteWorkspace2.routeId.equal(routeId))
                .and(RouteWorkspace2.parentId.isNull())
                .orderBy(RouteWorkspace2.name.asc())
                .get().observable();
    }

    @Override
    public Observable<RouteWorkspace> loadRecord(String parentId) {
        return store().select(entityType())
                .where(RouteWorkspace2.parentId.equal(parentId))
                .orderBy(RouteWorkspace2.name.asc())
                .get().observable();
    }


    @Override
    public Single<RouteWorkspace> saveRecord(RouteWorkspace rw, Status status) {
        rw.setStatus(status);

        // A checklist row that becomes OPEN, DONE or JUSTIFIED loses its stage, and its duration
        // and priority are reset to 0.
        if (rw.getType() == EntityType.checklist && (status == Status.OPEN || status == Status.DONE || status == Status.JUSTIFIED)) {
            rw.setStage(null);
            rw.setDurationMinutes(0);
            rw.setPriority(0);
        }

        // A JUSTIFIED row that is neither checklist nor spot gets sequence 100; openRouteWorkspace
        // sets it back to 0 when a new period starts.
        if (status == Status.JUSTIFIED && (rw.getType() != EntityType.checklist && rw.getType() != EntityType.spot)) {
            rw.setSequence(100);
        }

        return upsert(rw);
    }

    @Override
    public Completable clearRecords() {
        // distinct keeps each route id once in the IN list.
        return workspaceProvider.get()
                .findAll()
                .map(EntityModel::getServerId)
                .distinct()
                .toList()
                .flatMapCompletable(projects -> updateAll(projects));
    }

    private CompletableSource updateAll(List<String> projects) throws Exception {
        // Each matching row goes through the overridden delete, so its tasks are removed too.
        return store().select(entityType())
                .where(RouteWorkspace2.routeId.in(projects))
                .get().observable()
                .flatMapCompletable(this::delete);
    }

    @Override
    public Observable<RouteWorkspace> searchRecords(String name, String routeId, String parentId) {
        // A non-empty parentId searches that parent's children, an empty one searches the whole
        // route by routeId, and a null one throws NullPointerException.
        if (!parentId.isEmpty()) {
            return store().select(entityType())
                    .where(RouteWorkspace2.name.like(name))
                    .and(RouteWorkspace2.parentId.equal(parentId))
                    .orderBy(RouteWorkspace2.name.asc())
                    .get().observable();
        } else {
            return store().select(entityType())
                    .where(RouteWorkspace2.name.like(name))
                    .and(RouteWorkspace2.routeId.equal(routeId))
                    .orderBy(RouteWorkspace2.name.asc())
                    .get().observable();
        }
    }

    @Override
    public Completable delete(RouteWorkspace object) {
        // andThen starts the row deletion only after the task deletion completes; if the task
        // deletion fails, the row is kept.
        return taskRepository.deleteById(object.getServerId()).andThen(super.delete(object));
    }
}
