/*
 * Builds attachment entities and removes units from the cart service. Building an attachment only
 * fills a new object in memory; nothing is stored until the caller saves it elsewhere.
 */
package solutions.dynamox.predict.sensitive.presenter;

import android.net.Uri;

import java.util.Date;

import app.answer.Attachment;
import app.answer.AssetEntity;
import app.answer.Unit;

import app.assessment.CartService;

public class SubmissionPresenter {

    private CartService sink;

    public SubmissionPresenter(CartService service){
        this.sink = service;
    }

    /**
     * Note the mapping: path becomes the title and task becomes the path, with the creation time
     * taken from the current clock.
     */
    public Attachment createMessage(Attachment.AttachmentType type, String path, Uri url, String task){
        AssetEntity message = new AssetEntity();
        message.setTitle(path);
        message.setCreatedAt(new Date());
        message.setAttachmentType(type);
        message.setUri(url);
        message.setPath(task);
        return message;
    }

    /**
     * Passes the unit to the cart service for removal; no result or error reaches the caller.
     */
    public void submit(Unit changelist){
        sink.removeItem(changelist);
    }

}
