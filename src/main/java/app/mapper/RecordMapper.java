/*
 * Converts one server quiz into the local route-workspace entity. loadLocal offers a new
 * RouteWorkspace2 already marked OPEN, and convert lets the base sync handler supply the entity
 * before fill copies the quiz's fields onto it.
 */
package app.mapper;

import app.answer.RouteWorkspace;
import app.answer.RouteWorkspace2;
import app.assessment.RecordService;
import app.model.Quiz;

import com.google.gson.Gson;

import io.reactivex.Single;

import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sync.EntitySyncHandler;

/**
 * Stores a route workspace of the server (Quiz) as the local route-workspace entity; a new one
 * starts OPEN.
 */
public class RecordMapper extends EntitySyncHandler<Quiz, RouteWorkspace> {

    public RecordMapper(RecordService repository) {
        super(repository);
    }

    @Override
    protected Single<RouteWorkspace> loadLocal() {
        RouteWorkspace workspace = new RouteWorkspace2();
        workspace.setStatus(RouteWorkspace.Status.OPEN);
        return Single.just(workspace);
    }

    @Override
    public Single<RouteWorkspace> convert(Quiz data) {
        return super.convert(data).map(workspace -> fill(data, workspace));
    }

    /**
     * fill leaves status alone, so a workspace keeps its status across conversions; only a fresh
     * one gets OPEN.
     */
    private static RouteWorkspace fill(Quiz data, RouteWorkspace workspace) {
        workspace.setName9(data.getName());
        workspace.setTitle(data.getExternalId());
        // The quotes turn the type name into a JSON string, so Gson resolves it to an EntityType
        // constant by its serialized name.
        workspace.setType(new Gson().fromJson("\"" + data.getType() + "\"", EntityType.class));
        workspace.setNote(data.getRouteId());
        workspace.setQuizId(data.getQuizId());
        workspace.setLabel(data.getParentId());
        workspace.setDescription(data.getChecklistId());
        workspace.setAssignee(data.getQuizType());
        workspace.setOrder(data.getRolls());
        return workspace;
    }
}
