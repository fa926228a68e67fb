/*
 * Sends a SpotAnswerRequest to the server through its Retrofit service. updateRemote is the hook
 * that AbstractRestSynchronizer calls in this subclass.
 */
package app.route;

import app.login.AppSession;
import app.model.SpotAnswerRequest;
import app.sync.AbstractRestSynchronizer;

import upload.SpotAnswerUploader;

import io.reactivex.Observable;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitSpotAnswerService;

public class SpotAnswerUploadTask extends AbstractRestSynchronizer<SpotAnswerRequest, RetrofitSpotAnswerService> implements SpotAnswerUploader {

    AppSession session;

    public SpotAnswerUploadTask() {
        // Tells the base class which Retrofit service interface this task uses.
        super.setServiceType(RetrofitSpotAnswerService.class);

    }
    @Override
    protected Observable<SpotAnswerRequest> updateRemote(RetrofitSpotAnswerService service, SpotAnswerRequest answers) {

        // Emits the request as decoded from the server's response, not the argument passed in.
        return service.post(answers);
    }


}
