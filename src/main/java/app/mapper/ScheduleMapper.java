/*
 * Converts one server checklist into the local route entity. loadLocal offers a new Route, and
 * convert lets the base sync handler supply the entity before fill copies the checklist's fields
 * onto it.
 */
package app.mapper;

import app.answer.Route;
import app.answer.Schedulable;
import app.assessment.ScheduleService;
import app.model.Checklist;

import io.reactivex.Single;

import solutions.dynamox.predict.sync.EntitySyncHandler;

/**
 * Stores a route of the server (Checklist) as the local route entity.
 */
public class ScheduleMapper extends EntitySyncHandler<Checklist, Schedulable> {

    public ScheduleMapper(ScheduleService repository) {
        super(repository);
    }

    @Override
    protected Single<Schedulable> loadLocal() {
        return Single.just(new Route());
    }

    @Override
    public Single<Schedulable> convert(Checklist data) {
        return super.convert(data).map(route -> fill(data, route));
    }

    /**
     * Each server field goes to one route setter: frequency and tolerance with their units, and
     * the activation and visualization settings. Nothing is computed or defaulted along the way.
     */
    private static Schedulable fill(Checklist data, Schedulable route) {
        route.setNote(data.getName());
        route.setColor(data.getDescription());
        route.setUnit(data.getContextId());
        route.setInterval(data.getFrequency());
        route.setLabel(data.getFrequencyUnit());
        route.setOffsetCount(data.getTolerance());
        route.setDisplayName(data.getToleranceUnit());
        route.setCompleted(data.isActivated());
        route.setDueDate(data.getActivatedAt());
        route.setPriority(data.getVisualization());
        route.setCategory(data.getVisualizationUnit());
        return route;
    }
}
