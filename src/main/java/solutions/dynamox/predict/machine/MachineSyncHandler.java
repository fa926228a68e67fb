/*
 * Turns a remote MachinePayload into a local MachineEntity in three chained steps: copy the plain
 * fields and cache the entity, link a parent machine, then set the owning workspace. Both lookups
 * resolve the payload's tree reference first in the EntityCache, then fall back to a local name
 * query or the workspace repository. When nothing is found, the entity passes through unchanged.
 * remoteSource and fallbackSource are set by MachineSyncHandlerInjector and must be present before
 * convert runs.
 */
package solutions.dynamox.predict.machine;

import app.attachments.EntityCache;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.machine.MachineRepository3;

import app.model2.EntityModel;

import solutions.dynamox.predict.sync.EntitySyncHandler;

import app.workspace.Workspace;
import app.workspace.WorkspaceRepository;

public class MachineSyncHandler extends EntitySyncHandler<MachinePayload, MachineEntity> {

    /**
     * Consulted first for every tree-reference lookup, and it receives each entity from
     * copyFields.
     */
    protected EntityCache remoteSource;
    protected WorkspaceRepository fallbackSource;

    private final MachineRepository3 localSource;

    public MachineSyncHandler(MachineRepository3 localStore) {
        super(localStore);
        this.localSource = localStore;
    }

    @Override
    public Single<MachineEntity> convert(final MachinePayload remote) {
        // The order matters: copyFields sets the kind and caches the entity, and both linkParent
        // and syncRecord read that kind.
        return super.convert(remote)
                .map(l -> copyFields(remote, l))
                .flatMap(l -> attachParent(remote, l))
                .flatMap(l -> syncUpdate(remote, l));
    }

    @Override
    protected Single<MachineEntity> loadLocal() {
        // Returns a new empty entity on each call; no existing row is looked up here.
        return Single.just(new MachineEntity2());
    }

    private SingleSource<MachineEntity> attachParent(MachinePayload remote, MachineEntity local) throws Exception {
        return fetchParentAndLink(local, remote.getTreeRef());
    }

    private SingleSource<MachineEntity> syncUpdate(MachinePayload remote, MachineEntity local) throws Exception {
        return syncRecord(local, remote);
    }

    private Single<MachineEntity> fetchParentAndLink(final MachineEntity local, final String treeRef) {
        // toSingle(local) makes a missing parent yield the entity unchanged instead of an error.
        return remoteSource.findById(treeRef)
                .switchIfEmpty(localSource.queryByName(treeRef))
                .map(p -> linkParent(local, p))
                .toSingle(local);
    }

    private static MachineEntity linkParent(MachineEntity hit, EntityModel p) throws Exception {
        // Only entities with a kind above 0 get a parent, and the found model must be a
        // MachineEntity or the cast throws ClassCastException.
        if(hit.getKind()>0)
            ((MachineEntity) hit).setParent((MachineEntity) p);

        return hit;
    }

    // Top-level machines take their workspace directly; nested ones inherit it from the parent machine
    private Single<MachineEntity> syncRecord(MachineEntity local, MachinePayload remote) {
        // Deleted payloads skip the owner lookup and keep whatever owner the entity already has.
        if(remote.isDeleted()){
            return Single.just(local);
        }
        if(local.getKind()==0){
            // For kind 0 the tree reference is looked up as a workspace server id, and only the
            // first workspace emitted is used.
            return remoteSource.findById(remote.getTreeRef())
                    .switchIfEmpty(fallbackSource.findByServerId(remote.getTreeRef()).firstElement())
                    .map(p -> applyLocalUpdate(local, p))
                    .toSingle(local);
        } else {
            // For nested machines the owner is copied from the parent machine found by the same
            // tree reference.
            return remoteSource.findById(remote.getTreeRef())
                    .switchIfEmpty(localSource.queryByName(remote.getTreeRef()))
                    .map(p -> applyRemoteUpdate(local, p))
                    .toSingle(local);
        }

    }

    private static MachineEntity applyLocalUpdate(MachineEntity hit, EntityModel p) throws Exception {
        // p must be a Workspace here, since only the workspace branch of syncRecord maps to this
        // method.
        hit.setOwner((Workspace) p);

        return hit;
    }

    private static MachineEntity applyRemoteUpdate(MachineEntity hit, EntityModel p) throws Exception {
        // The parent's owner is copied as is, so a parent with no owner leaves this entity without
        // one.
        hit.setOwner(((MachineEntity) p).getOwner());

        return hit;
    }

    private MachineEntity copyFields(MachinePayload remote, MachineEntity local) throws Exception {
        local.setName3(remote.getName());
        local.setNotes(remote.getDescription());
        local.setSerial(remote.getAddress());
        local.setLocation(remote.getLocation());
        local.setSortOrder(remote.getChildCount());
        local.setModel(remote.getTreeRef());
        local.setAccuracy(remote.getPower());
        local.setRating(remote.getRpm());
        local.setState(remote.getMachineClass());
        local.setType(remote.getMachineType());
        // The kind taken from getRolls decides later steps: 0 is treated as top-level, above 0 as
        // nested under a parent machine.
        local.setKind(remote.getRolls());
        // Cached after its fields are set but before its parent and owner are resolved.
        this.remoteSource.putEntity(local);

        return local;
    }
}
