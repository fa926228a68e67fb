package upload;

import app.model.ChecklistItem;
import app.sync.RestSynchronizer;

/** REST contract for checklist questions (pull). */
public interface QuestionUploader extends RestSynchronizer<ChecklistItem> {
}
