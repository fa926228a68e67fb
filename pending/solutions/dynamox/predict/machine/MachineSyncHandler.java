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

    protected EntityCache remoteSource;
    protected WorkspaceRepository fallbackSource;

    private final MachineRepository3 localSource;

    public MachineSyncHandler(MachineRepository3 localStore) {
        super(localStore);
        this.localSource = localStore;
    }

    @Override
    public Single<MachineEntity> syncModel(final MachinePayload remote) {
        // Order matters: fields, including the tree reference stored as model, are copied and
        // cached before the parent and owner are resolved.
        return super.findLocal(remote)
                .x(l -> copyFields(remote, l))
                .p(l -> attachParent(remote, l))
                .p(l -> syncUpdate(remote, l));
    }

    @Override
    protected Single<MachineEntity> loadLocal() {
        return Single.w(new MachineEntity2());
    }

    private SingleSource attachParent(MachinePayload remote, MachineEntity local) throws Exception {
        return fetchParentAndLink(local, remote.getTreeRef());
    }

    private SingleSource syncUpdate(MachinePayload remote, MachineEntity local) throws Exception {
        return syncRecord(local, remote);
    }

    /**
     * The parent is found by the payload's tree reference, either in the entity cache or in the
     * local machine repository.
     */
    private Single<MachineEntity> fetchParentAndLink(final MachineEntity local, final String treeRef) {
        return remoteSource.findById(treeRef)
                .J(localSource.findByServerId(treeRef))
                .x(p -> linkParent(local, p))
                .S(local);
    }

    private static MachineEntity linkParent(MachineEntity hit, EntityModel p) throws Exception {
        // Only kind above 0 gets a parent, and the found entity must then be a MachineEntity or
        // the cast fails. Kind 0 keeps no machine parent.
        if(hit.getKind()>0)
            ((MachineEntity) hit).setParent((MachineEntity) p);

        return hit;
    }

    // Top-level machines take their workspace directly; nested ones inherit it from the parent machine
    private Single<MachineEntity> syncRecord(MachineEntity local, MachinePayload remote) {
        // Deleted payloads skip the owner lookup and keep their current owner.
        if(remote.isDeleted()){
            return Single.w(local);
        }
        // For kind 0 the tree reference must resolve to a Workspace, since applyLocalUpdate casts
        // to it.
        if(local.getKind()==0){
            return remoteSource.findById(remote.getTreeRef())
                    .J(fallbackSource.findByServerId(remote.getTreeRef()))
                    .x(p -> applyLocalUpdate(local, p))
                    .S(local);
        } else {
            return remoteSource.findById(remote.getTreeRef())
                    .J(localSource.findByServerId(remote.getTreeRef()))
                    .x(p -> applyRemoteUpdate(local, p))
                    .S(local);
        }

    }

    private static MachineEntity applyLocalUpdate(MachineEntity hit, EntityModel p) throws Exception {
        hit.setOwner((Workspace) p);

        return hit;
    }

    private static MachineEntity applyRemoteUpdate(MachineEntity hit, EntityModel p) throws Exception {
        // The parent machine must already have its owner set; otherwise this copies a missing
        // owner.
        hit.setOwner(((MachineEntity) p).getOwner());

        return hit;
    }

    private MachineEntity copyFields(MachinePayload remote, MachineEntity local) throws Exception {
        local.setName(remote.getName());
        local.setNotes(remote.getDescription());
        local.setSerial(remote.getAddress());
        local.setLocation(remote.getLocation());
        local.setSortOrder(remote.getChildCount());
        local.setModel(remote.getTreeRef());
        local.setAccuracy(remote.getPower());
        local.setRating(remote.getRpm());
        local.setState(remote.getMachineClass());
        local.setType(remote.getMachineType());
        local.setRolls(remote.getRolls());
        // The entity is cached before its parent is linked.
        this.remoteSource.putEntity(local);

        return local;
    }
}
