/*
 * Uploads local machine entities through SyncUploader, converting each one to a MachinePayload
 * stamped with a fixed API version. After fields are merged with a server result, a background
 * upsert links the matching remote entity to the local server id. A 406 SynchronizationException
 * is handled instead of passed on. The entity's flags are set and it is upserted, its ancestors
 * are upserted in turn, and a delete-failure notification is shown. Every other error is passed
 * on.
 */
package solutions.dynamox.predict.machine;

import android.content.Context;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import solutions.dynamox.predict.machine.MachineDataSource;
import app.machine.MachineEntity;
import app.machine.MachineMembersInjector;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.exception.SynchronizationException;
import solutions.dynamox.predict.util.NotificationHelper;

import app.sync.SyncUploader;

public class MachineSynchronizer extends SyncUploader<MachinePayload, MachineEntity> {


    protected Context context;
    protected NotificationHelper notifications;
    final MachineMembersInjector machineDao;
    final MachineDataSource machineRemote;

    public MachineSynchronizer(MachineMembersInjector machineDao, MachineDataSource machineRemote) {
        super(machineDao, machineRemote, MachineSynchronizer::toPayload, false);
        this.machineDao = machineDao;
        this.machineRemote = machineRemote;
    }

    /**
     * Walks up the parents while the item is not top-level (kind 0) and is active. Each parent has
     * active cleared, is upserted and triggers a notification, then the walk continues from it.
     * The recursive call is built as the chain is assembled, so each isActive check sees the flag
     * before clearDeferredFlag runs. Example: an active component (kind 2) upserts its subset, and
     * an active subset then upserts the machine above it.
     */
    private Completable syncAncestors(MachineEntity inputMachine) {
        if (inputMachine.getKind() != 0 && inputMachine.isActive()) {

            Single<MachineEntity> parent = Single.just(inputMachine.getParent());

            return parent.map(MachineSynchronizer::clearDeferredFlag)
                    .flatMapCompletable(this::syncMachine)
                    .andThen(syncAncestors(inputMachine.getParent()));
        }
        return Completable.complete();
    }

    /**
     * Sets the remote copy's model to the local entity's server id and upserts it, discarding the
     * returned entity.
     */
    private CompletableSource linkToParent(MachineEntity machine, MachineEntity remote) throws Exception {
        remote.setModel(machine.getServerId());
        return machineRemote.upsert(remote).ignoreElement();
    }

    private static MachineEntity clearDeferredFlag(MachineEntity machine) throws Exception {

        machine.setActive(false);
        return machine;
    }

    /**
     * Each upsert here is followed by a delete-failure notification for the same machine.
     */
    private CompletableSource syncMachine(MachineEntity machine) throws Exception {
        return machineRemote.upsert(machine)
                .ignoreElement()
                .andThen(notifyDeleteFailure(machine));
    }

    /**
     * Used on the 406 path: sets deleted and clears active before the entity is upserted.
     */
    private static MachineEntity markSynced(MachineEntity machine) {
        machine.setDeleted(true);
        machine.setActive(false);
        return machine;

    }

    private SingleSource<MachineEntity> uploadMachine(MachineEntity machine) {
        return machineRemote.upsert(machine);
    }

    /**
     * Static, because a method reference passed to the super constructor cannot use this.
     */
    private static Single<MachinePayload> toPayload(MachineEntity machineEntity) {
        return Single.just(new MachinePayload(machineEntity));
    }

    private void showDeleteFailure(MachineEntity inputMachine) throws Exception {
        NotificationCompat.Builder nBuilder = notifications.createBuilder(NotificationHelper.ChannelType.SYNCHRONIZATION_ALERTS,
                String.format(context.getString(R.string.synchronization_failure_delete_title),
                        inputMachine.getName()),
                String.format(context.getString(R.string.synchronization_failure_delete_text),
                        inputMachine.getName()),
                R.drawable.ic_notification_predict
        );
        notifications.notifyWithNewId(nBuilder);
    }

    @Override
    protected MachineEntity mergeFields(MachineEntity local, MachinePayload inputPayload) {
        // The follow-up upsert is not awaited and its errors are swallowed, so merged is returned
        // before it finishes.
        MachineEntity merged = super.mergeFields(local, inputPayload);

        machineRemote.observeByEntity(merged)
                .flatMapCompletable(machine -> linkToParent(merged, machine))
                .subscribe(() -> { }, error -> { });
        return merged;
    }

    /**
     * Sets the fixed version string on every payload that toRemoteSingle produces.
     */
    private static MachinePayload setApiVersion(MachinePayload inputPayload) throws Exception {
        inputPayload.setVersion("4.15.6");
        return inputPayload;
    }

    private Completable notifyDeleteFailure(MachineEntity machine) {
        return Completable.fromAction(() -> this.showDeleteFailure(machine));
    }

    @Override
    protected Single<MachinePayload> toRemoteSingle(MachineEntity inputEntity) {
        return super.toRemoteSingle(inputEntity)
                .map(MachineSynchronizer::setApiVersion);
    }

    @Override
    protected Observable<Pair<Boolean, Long>> onSyncError(Pair<MachineEntity, MachinePayload> pair, Throwable error) {
        // A 406 response marks the machine as deleted locally and notifies the user
        if (error instanceof SynchronizationException
                && ((SynchronizationException) error).getErrorCode() == 406) {
            // Order is kept: the flags are set and the entity is upserted, then the ancestors are
            // walked, then the notification is shown. When all of that completes, a single pair of
            // false and 1 is emitted in place of the error.
            return Observable.just(pair.first).map(MachineSynchronizer::markSynced)
                    .flatMapSingle(this::uploadMachine)
                    .ignoreElements()
                    .andThen(syncAncestors(pair.first))
                    .andThen(notifyDeleteFailure(pair.first))
                    .toSingleDefault(Pair.create(Boolean.FALSE, 1L)).toObservable();
        }
        return Observable.error(error);
    }
}
