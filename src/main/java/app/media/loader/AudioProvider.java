/*
 * Binds the generic sync uploader to audio attachments by handing it the upload module, the cart
 * service and a wrapper that turns each Attachment into an AudioItem.
 */
package app.media.loader;

import upload.AudioModule;

import app.answer.Attachment;

import app.assessment.CartService;

import io.reactivex.Single;

import app.model.AudioItem;

import app.sync.SyncUploader;

public class AudioProvider extends SyncUploader<AudioItem, Attachment> {

    public AudioProvider(AudioModule provider, CartService sessionService) {
        super(provider, sessionService, AudioProvider::wrapAudio, true);
    }

    private static Single<AudioItem> wrapAudio(Attachment attachment) {
        return Single.just(new AudioItem(attachment));
    }

    @Override
    protected Boolean shouldSync(Attachment sync) {
        // Because equals is called on the constant, a null type returns false instead of throwing.
        return Attachment.AttachmentType.AUDIO.equals(sync.getType());
    }
}
