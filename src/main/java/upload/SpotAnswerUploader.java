package upload;

import app.model.SpotAnswerRequest;
import app.sync.RestSynchronizer;

/** REST contract for spot answers of a mass collection. */
public interface SpotAnswerUploader extends RestSynchronizer<SpotAnswerRequest> {
}
