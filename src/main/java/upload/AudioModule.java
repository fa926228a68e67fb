package upload;

import app.model.AudioItem;
import app.sync.RestSynchronizer;

/** REST contract for audio attachments (multipart audios). */
public interface AudioModule extends RestSynchronizer<AudioItem> {
}
