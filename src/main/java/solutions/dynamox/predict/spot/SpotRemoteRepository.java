/*
 * Marks the REST synchronizer for SpotRecord as the remote spot repository type.
 */
package solutions.dynamox.predict.spot;

public interface SpotRemoteRepository extends app.sync.RestSynchronizer<SpotRecord> {
}
