package upload;

import app.model.ImageItem;
import app.sync.RestSynchronizer;

/** REST contract for image attachments (multipart images). */
public interface ImageModule extends RestSynchronizer<ImageItem> {
}
