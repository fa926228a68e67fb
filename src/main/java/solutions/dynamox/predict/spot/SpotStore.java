/*
 * Checks whether the owner of a machine can administer it, and saves spots marked as enabled. It
 * combines the machine repository with the local spot repository.
 */
package solutions.dynamox.predict.spot;

import app.machine.MachineRepository3;
import app.roles.RoleChecks;

import io.reactivex.Single;

public class SpotStore {

    private final MachineRepository3 remoteRepository;
    private final SpotRepository spotRepository;

    public SpotStore(MachineRepository3 remoteRepository,
                     SpotRepository spotRepository) {
        this.remoteRepository = remoteRepository;
        this.spotRepository = spotRepository;
    }

    public boolean isSpotReady(long id) {
        // Blocks the calling thread until the machine with this id loads. It then passes the
        // owner's roles to RoleChecks.canAdminister.
        return RoleChecks.canAdminister(remoteRepository.queryById(id).blockingGet().getOwner().getRoles());
    }

    public Single<SpotData> saveSpot(SpotData spotData) {
        // Changes the caller's object by setting enabled to true before the upsert, so every spot
        // saved here is stored as enabled.
        spotData.setEnabled(true);
        return spotRepository.upsert(spotData);
    }
}
