/*
 * Binds the generic sync uploader to AnswerScores records, wrapping each in an OkAnswerRequest and
 * passing the session service as its data source; it overrides no sync test.
 */
package app.media.loader;

import upload.OkAnswerUploader;

import app.answer.AnswerScores;

import app.assessment.SessionService;

import io.reactivex.Single;

import app.model.OkAnswerRequest;

import app.sync.SyncUploader;

public class SourceProvider extends SyncUploader<OkAnswerRequest, AnswerScores> {

    public SourceProvider(OkAnswerUploader provider, SessionService sessionService) {
        super(provider, sessionService, SourceProvider::wrapSource, true);
    }

    private static Single<OkAnswerRequest> wrapSource(AnswerScores source) {
        return Single.just(new OkAnswerRequest(source));
    }
}
