/*
 * Sends an answer batch to the server through the answer service. updateRemote is the hook that
 * AbstractRestSynchronizer calls in this subclass.
 */
package app.route;

import app.login.AppSession;
import app.model.AnswerBatch;
import app.sync.AbstractRestSynchronizer;

import upload.AnswerUploader;

import io.reactivex.Observable;

import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitAnswerService;

public class AnswerUploadTask extends AbstractRestSynchronizer<AnswerBatch, RetrofitAnswerService> implements AnswerUploader {

    AppSession session;
    public AnswerUploadTask() {
        // Tells the base class which Retrofit service interface this task uses.
        super.setServiceType(RetrofitAnswerService.class);

    }


    @Override
    protected Observable<AnswerBatch> updateRemote(RetrofitAnswerService service, AnswerBatch answers) {

        // The observable emits the batch decoded from the server's response, not the argument.
        return service.post(answers);
    }



}
