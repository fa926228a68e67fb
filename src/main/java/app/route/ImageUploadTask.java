/*
 * Posts a JPEG file for an image item as a multipart request. If the file is missing on disk, it
 * reports the problem, logs it, and deletes the item's answer from the local repository instead of
 * calling the service.
 */
package app.route;

import app.assessment.CartService;
import app.login.AppSession;
import app.model.ImageItem;
import app.sync.AbstractRestSynchronizer;

import upload.ImageModule;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;

import logging.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import reporting.ErrorReporter;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitSensitiveImageService;

public class ImageUploadTask extends AbstractRestSynchronizer<ImageItem, RetrofitSensitiveImageService> implements ImageModule {

    CartService uploadRepository;
    AppSession session;

    public ImageUploadTask() {

        super.setServiceType(RetrofitSensitiveImageService.class);

    }



    @Override
    protected Observable<ImageItem> updateRemote(RetrofitSensitiveImageService service, ImageItem imageItem) {


            File fileToUpload = new File(imageItem.getFilePath());

        // When the file is missing, the returned observable is the repository delete. No request
        // reaches the server for this item.
        if(!fileToUpload.exists()) {
           // A null answer or unit throws here, before anything is reported.
           String id = imageItem.getAnswer().getUnit().getServerId();
            ErrorReporter.report(new FileNotFoundException("QUESTION - "+ id));
            Logger.error("File not exist -> %s", id);

            return uploadRepository.delete(imageItem.getAnswer()).toObservable();
        }

        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody fileBody = RequestBody.create(fileToUpload, mediaType);
        // Sent under the form field "image" and named after the item, so the name "p1" becomes
        // "p1.jpg".
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", imageItem.getName() + ".jpg", fileBody);

        return service.post(filePart);
    }




}
