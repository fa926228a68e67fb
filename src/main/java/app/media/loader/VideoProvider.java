/*
 * Binds the generic sync uploader to RouteSnapshot records, wrapping each in a SpotAnswerRequest
 * and passing the SpotAnswerSource as its data source; it overrides no sync test.
 */
package app.media.loader;

import upload.SpotAnswerUploader;

import app.answer.RouteSnapshot;

import app.assessment.SpotAnswerSource;

import io.reactivex.Single;

import app.model.SpotAnswerRequest;

import app.sync.SyncUploader;

public class VideoProvider extends SyncUploader<SpotAnswerRequest, RouteSnapshot> {

    public VideoProvider(SpotAnswerUploader provider, SpotAnswerSource sessionService) {
        super(provider, sessionService, VideoProvider::wrapVideo, true);
    }

    private static Single<SpotAnswerRequest> wrapVideo(RouteSnapshot attachment) {
        return Single.just(new SpotAnswerRequest(attachment));
    }
}
