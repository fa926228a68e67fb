/*
 * Reconciles a server WorkspaceResponse with the local Workspace it maps to. convert lets the base
 * handler produce a local entity; mergeRemote then copies the server's fields and roles onto it
 * and stores it in dataStore. isSameEntity adds a role-set comparison to the base check, so a
 * workspace whose roles changed is not treated as the same. session and dataStore are filled
 * through WorkspaceSynchronizerInjector and must be set before convert runs.
 */
package solutions.dynamox.predict.workspace;

import app.context.Context2;
import app.context.ContextRepository;

import app.attachments.EntityCache;

import app.roles.HasRole;
import app.roles.Role;
import app.roles.RoleType;

import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceResponse;

import io.reactivex.Single;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import solutions.dynamox.predict.sync.EntitySyncHandler;
import solutions.dynamox.predict.sync.ForbiddenException;

public class WorkspaceSynchronizer extends EntitySyncHandler<WorkspaceResponse, Workspace> {

    protected ContextRepository session;
    protected EntityCache dataStore;


    public WorkspaceSynchronizer(final WorkspaceRepository entityManager) {
        super(entityManager);
    }

    /**
     * The lists differ when their sizes differ or some local role type is missing remotely. For
     * example, remote [A, B] and local [A, C] need an update because C is absent.
     */
    private boolean needsUpdate(List<RoleType> remoteRoles, List<HasRole> localRoles) {

        if (localRoles.size() != remoteRoles.size()) {
            return true;
        }

        for (HasRole localRole: localRoles) {
            if (!remoteRoles.contains(localRole.getType())) {
                return true;
            }
        }

        return false;
    }

    private Workspace mergeRemote(WorkspaceResponse remote, Workspace local) throws Exception {

        // the base handler's setName(remoteId) lands in the name column here: keep the server id too
        local.setServerId(remote.getRemoteId());
        local.setName(remote.getName());
        local.setPin(remote.getPin());
        local.setEnterprise(remote.isEnterprise());
        local.setVerified(remote.isVerified());
        local.setVerifiedAt(remote.getVerifiedAt());
        if (remote.getTree() != null) {
            local.setParentId(remote.getTree().getParentId());
            local.setLean(remote.getTree().isLean());
        }
        // With no remote roles, blockingFirst waits for the session's first context. If that
        // context is this workspace, ForbiddenException fails convert; any other workspace is kept
        // with its roles cleared and is marked active.
        if (remote.getRoles().isEmpty()) {
            Context2 selected = session.findSelected().blockingFirst();
            if (selected.getName2().equals(remote.getRemoteId())) {
                throw new ForbiddenException();
            } else {
                local.getRoles().clear();
                local.setActive(true);
            }
        } else if (needsUpdate(remote.getRoles(), local.getRoles())) {
            // Roles are replaced wholesale with new Role objects built from each remote RoleType;
            // when the lists already match, they are left untouched.
            local.getRoles().clear();
            for (RoleType remoteRole: remote.getRoles()) {
                HasRole role = new Role();
                role.setType(remoteRole);
                local.getRoles().add(role);
            }
        }
        // The merged entity is put in the cache before it is returned to the base handler.
        dataStore.putEntity(local);
        return local;

    }

    @Override
    protected Single<Workspace> loadLocal() {
        // Each call yields a new blank WorkspaceEntity.
        return Single.just(new WorkspaceEntity());
    }

    @Override
    public boolean isSameEntity(WorkspaceResponse remoteEntity, Workspace localEntity) {

        // Comparing sets ignores order and duplicates, so remote [A, A, B] matches local [B, A].
        boolean sameEntity = super.isSameEntity(remoteEntity, localEntity);
        if (!sameEntity) return false;
        Set<RoleType> remoteRoles = new HashSet<>(remoteEntity.getRoles());
        Set<RoleType> localRoles = new HashSet<>();
        for (HasRole localRole: localEntity.getRoles()) {
            localRoles.add(localRole.getType());
        }
        return remoteRoles.equals(localRoles);
    }

    @Override
    public Single<Workspace> convert(final WorkspaceResponse remote) {

        // map runs mergeRemote on the base result, so a ForbiddenException thrown there arrives as
        // the Single's error.
        return super.convert(remote)
                .map(local -> mergeRemote(remote, local));
    }
}
