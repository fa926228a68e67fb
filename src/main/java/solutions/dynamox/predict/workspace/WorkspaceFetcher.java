/*
 * Fetches one page of workspaces for the selected context and turns the server's rows into
 * WorkspaceResponse objects. In fetchPageRemote, overridden from the base synchronizer, the
 * context that session currently selects supplies the contextId. The request is then sent with
 * fixed options. Each returned row, a two-element JSON array, is parsed into a workspace with its
 * role list attached. session is a public field and must be set before the first fetch.
 */
package solutions.dynamox.predict.workspace;

import com.google.gson.Gson;

import app.context.ContextRepository;
import app.context.Context2;

import app.roles.RoleSource;
import app.roles.RoleType;

import app.sync.AbstractRestSynchronizer;

import app.workspace.WorkspaceResponse;
import app.workspace.WorkspaceResponseSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;

import com.google.gson.reflect.TypeToken;

import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.util.ContextType;
import solutions.dynamox.predict.util.ExpandAttribute;

public class WorkspaceFetcher extends AbstractRestSynchronizer<WorkspaceResponse, RetrofitWorkspaceService> implements WorkspaceResponseSource {

    public RoleSource workspaceStore;
    public ContextRepository session;


    public WorkspaceFetcher() {
        super();
        // Hands the base class the Retrofit interface type, the same type fetchPageRemote receives
        // as service.
        setServiceType(RetrofitWorkspaceService.class);
    }

    @Override
    protected Observable<PagedResponse<WorkspaceResponse>> fetchPageRemote(RetrofitWorkspaceService service, String entityModule, int page) {
        // One request is sent for each context that findSelected emits, each for the same page
        // number.
        return session.findSelected()
                .flatMap(c -> fetchPage(service, page, c))
                .map(this::convertResponse);
    }

    private static ObservableSource<PagedResponse<JsonArray>> fetchPage(RetrofitWorkspaceService service, int page, Context2 context) throws Exception {
        return service.get(context.getName2(), page, "map", 1, "role.slug", 1000, ContextType.DEFAULT.getQuery(), true, ExpandAttribute.CHILDREN.getQuery(), null);
    }



    private PagedResponse<WorkspaceResponse> convertResponse(PagedResponse<JsonArray> response) {
        Gson gson = new Gson();
        // The TypeToken's anonymous subclass captures List<RoleType> so that Gson can read the
        // generic element type.
        Type collectionType = new TypeToken<List<RoleType>>() {}.getType();
        List<WorkspaceResponse> workspaces = new ArrayList<>();
        for (JsonArray item : response.getDocs()) {
            // Each row is read as [workspace, roles]: index 1 holds the role array and index 0 the
            // workspace object. A row with fewer elements throws IndexOutOfBoundsException and
            // fails the stream.
            List<RoleType> roles = gson.fromJson(item.get(1).toString(), collectionType);
            WorkspaceResponse workspaceResponse = gson.fromJson(item.get(0).toString(), WorkspaceResponse.class);
            workspaceResponse.setRoles(roles);
            workspaces.add(workspaceResponse);
        }


        PagedResponse<WorkspaceResponse> pagedResponse = new PagedResponse<>();
        pagedResponse.setDocs(workspaces);
        // Only the docs and the page count are set on the new response.
        pagedResponse.setPages(response.getPages());
        return pagedResponse;
    }


}
