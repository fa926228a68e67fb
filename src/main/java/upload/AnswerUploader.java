package upload;

import app.model.AnswerBatch;
import app.sync.RestSynchronizer;

/** REST contract for answer batches (answers/save-many). */
public interface AnswerUploader extends RestSynchronizer<AnswerBatch> {
}
