/*
 * Uploads a recorded audio file as a multipart request. When the server replies, it copies the
 * returned caption onto the local attachment and saves it. updateRemote stores the item's
 * attachment in pendingUpload before posting, and saveResult reads that field when the response is
 * mapped, so the two methods share state across the asynchronous call.
 */
package app.route;

import app.answer.Attachment;
import app.assessment.CartService;
import app.login.AppSession;
import app.model.AudioItem;
import app.sync.AbstractRestSynchronizer;

import upload.AudioModule;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitSensitiveAudioService;

public class AudioUploadTask extends AbstractRestSynchronizer<AudioItem, RetrofitSensitiveAudioService> implements AudioModule {

    CartService uploadRepository;
    AppSession session;

    public AudioUploadTask() {

        super.setServiceType(RetrofitSensitiveAudioService.class);

    }

    /**
     * Holds the attachment from the most recent updateRemote call. saveResult writes to whichever
     * attachment is here when the response arrives.
     */
    private Attachment pendingUpload;
    private AudioItem saveResult(AudioItem item) {

        pendingUpload.setCaption(item.getCaption());
        // subscribe() starts the save without waiting. The item is therefore returned before the
        // save finishes, and a failed save does not fail the upload.
        uploadRepository.save(pendingUpload).subscribe();

        return item;
    }


    @Override
    protected Observable<AudioItem> updateRemote(RetrofitSensitiveAudioService service, AudioItem audioItem) {



        File fileToUpload = new File(audioItem.getFilePath());

        // Must be set before post is called, since saveResult runs only after the response and
        // depends on it.
        pendingUpload = audioItem.getAttachment();

        MediaType mediaType = MediaType.parse("audio/3gp");
        RequestBody fileBody = RequestBody.create(fileToUpload, mediaType);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("audio", fileToUpload.getName(), fileBody);


        // The name part is the answer id plus ".3gp", so answer id 42 is sent as "42.3gp". The
        // file part keeps the file's own name under the form field "audio".
        return service.post(RequestBody.create(MultipartBody.FORM, audioItem.getAnswerId() + ".3gp"), filePart)
                .map(this::saveResult);
    }




}
