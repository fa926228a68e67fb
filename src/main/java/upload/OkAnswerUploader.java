package upload;

import app.model.OkAnswerRequest;
import app.sync.RestSynchronizer;

/** REST contract for checklists marked OK without answers. */
public interface OkAnswerUploader extends RestSynchronizer<OkAnswerRequest> {
}
