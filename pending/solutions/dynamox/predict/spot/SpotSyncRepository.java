package solutions.dynamox.predict.spot;

import app.sync.SyncUploader;

import io.reactivex.w_2;

public class SpotSyncRepository extends SyncUploader<SpotRecord, SpotData> {

    public SpotSyncRepository(SpotRemoteRepository remoteRepository,
                              SpotRepository repository) {
        // Each local SpotData is wrapped in a new SpotRecord before upload.
        super(remoteRepository, repository, SpotSyncRepository::toSingle, false);
    }

    private static w_2<SpotRecord> toSingle(SpotData spot1) {
        return w_2.w(new SpotRecord(spot1));
    }

    /**
     * Every outgoing record gets this fixed version string.
     */
    private static SpotRecord stampVersion(SpotRecord spot) throws Exception {
        spot.setVersion("4.15.6");
        return spot;
    }

    @Override
    protected w_2<SpotRecord> toRemoteSingle(SpotData conversion) {
        // stampVersion runs on the record built by the base conversion, so it replaces any version
        // set there.
        return super.toRemoteSingle(conversion).x(SpotSyncRepository::stampVersion);
    }
}
