/*
 * Declares a file attached to a Unit: its AttachmentType (audio, image or PDF), title, caption,
 * path, file name, Uri and position, plus server ids. The type is written through
 * setAttachmentType, and the position can only be read.
 */
package app.answer;

import android.net.Uri;
import app.model2.EntityModel;

public interface Attachment extends EntityModel {

    Unit getUnit();

    String getTitle();

    void setTitle(String title);

    void setUri(Uri uri);

    int getOrder();

    String getPath();

    void setUnit(Unit unit);

    Uri getUri();

    String getCaption();

    void setFileName(String fileName);

    void setCaption(String caption);

    AttachmentType getType();

    void setPath(String Path);

    void setAttachmentType(AttachmentType attachmentType);

    String getFileName();

    enum AttachmentType {
        AUDIO, IMAGE, PDF
    }

    void setServerId(String serverId);

    void setQuestionServerId(String questionServerId);

}
