package solutions.dynamox.predict.spot;

import app.sync.SyncUploader;

import io.reactivex.Single;

public class SpotSyncRepository extends SyncUploader<SpotRecord, SpotData> {

    public SpotSyncRepository(SpotRemoteRepository remoteRepository,
                              SpotRepository repository) {
        // Each local SpotData is wrapped in a new SpotRecord before upload.
        super(remoteRepository, repository, SpotSyncRepository::toSingle, false);
    }

    private static Single<SpotRecord> toSingle(SpotData spot1) {
        return Single.just(new SpotRecord(spot1));
    }

    /**
     * Every outgoing record gets this fixed version string.
     */
    private static SpotRecord stampVersion(SpotRecord spot) throws Exception {
        spot.setVersion("4.15.6");
        return spot;
    }

    /**
     * On a spot, setName (which the base calls with the server id) writes the spot's name: the
     * server id goes to its own column here, and the name stays.
     */
    @Override
    protected SpotData mergeFields(SpotData localModel, SpotRecord remoteModel) {
        localModel.setDeleted(true);
        localModel.setName5(remoteModel.getRemoteId());
        localModel.setCreatedAt(remoteModel.getCreatedAt());
        return localModel;
    }

    @Override
    protected Single<SpotRecord> toRemoteSingle(SpotData conversion) {
        // stampVersion runs on the record built by the base conversion, so it replaces any version
        // set there.
        return super.toRemoteSingle(conversion).map(SpotSyncRepository::stampVersion);
    }
}
