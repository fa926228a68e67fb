/*
 * Binds the generic sync uploader to image attachments by handing it the upload module, the cart
 * service and a wrapper that turns each Attachment into an ImageItem.
 */
package app.media.loader;

import upload.ImageModule;

import app.answer.Attachment;

import app.assessment.CartService;

import io.reactivex.Single;

import app.model.ImageItem;

import app.sync.SyncUploader;

public class ImageProvider extends SyncUploader<ImageItem, Attachment> {

    public ImageProvider(ImageModule provider, CartService sessionService) {
        super(provider, sessionService, ImageProvider::wrapImage, true);
    }

    private static Single<ImageItem> wrapImage(Attachment attachment) {
        return Single.just(new ImageItem(attachment));
    }

    @Override
    protected Boolean shouldSync(Attachment sync) {
        // Because equals is called on the constant, a null type returns false instead of throwing.
        return Attachment.AttachmentType.IMAGE.equals(sync.getType());
    }
}
