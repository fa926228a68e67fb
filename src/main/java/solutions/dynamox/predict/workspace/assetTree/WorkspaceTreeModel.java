/*
 * Supplies the tree screen with the workspace for the session's selected context, the repository
 * itself, and a name search. getCurrentWorkspace blocks until the first selected context resolves
 * to a stored workspace by server id, and fails if none matches.
 */
package solutions.dynamox.predict.workspace.assetTree;

import app.context.Context2;
import app.context.ContextRepository;

import io.reactivex.schedulers.Schedulers;

import app.workspace.Workspace;
import app.workspace.WorkspaceRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class WorkspaceTreeModel {

    private final WorkspaceRepository api;
    private final ContextRepository session;

    public WorkspaceTreeModel(WorkspaceRepository workspaceApi, ContextRepository session) {
        this.api = workspaceApi;
        this.session = session;
    }

    public Workspace getCurrentWorkspace() {

        return session
                .findSelected()
                .flatMapSingle(c -> loadWorkspace(c))
                .blockingFirst();
    }

    private SingleSource<Workspace> loadWorkspace(Context2 context) throws Exception {
        return api.findByServerId(context.getName2())
                .firstOrError();
    }
    public WorkspaceRepository getApi() {
        return api;
    }

    public Single<List<Workspace>> search(String text) {
        // The repository query is subscribed on the single-thread scheduler and all its matches
        // are collected into one list.
        return api.findByName(text)
                .subscribeOn(Schedulers.single())
                .toList();
    }
}
