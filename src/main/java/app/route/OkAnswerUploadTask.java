/*
 * Sends an OkAnswerRequest to the server through its Retrofit service. updateRemote is the hook
 * that AbstractRestSynchronizer calls in this subclass.
 */
package app.route;

import app.login.AppSession;
import app.model.OkAnswerRequest;
import app.sync.AbstractRestSynchronizer;

import upload.OkAnswerUploader;

import io.reactivex.Observable;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitOkAnswerService;

public class OkAnswerUploadTask extends AbstractRestSynchronizer<OkAnswerRequest, RetrofitOkAnswerService> implements OkAnswerUploader {

    AppSession session;

    public OkAnswerUploadTask() {
        // Tells the base class which Retrofit service interface this task uses.
        super.setServiceType(RetrofitOkAnswerService.class);

    }
    @Override
    protected Observable<OkAnswerRequest> updateRemote(RetrofitOkAnswerService service, OkAnswerRequest answers) {

        // Emits the request as decoded from the server's response.
        return service.post(answers);
    }


}
