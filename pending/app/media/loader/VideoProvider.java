package app.media.loader;

import upload.SpotAnswerUploader;

import app.answer.RouteSnapshot;

import app.assessment.SpotAnswerSource;

import io.reactivex.w_2;

import app.model.SpotAnswerRequest;

import app.sync.SyncUploader;

public class VideoProvider extends SyncUploader<SpotAnswerRequest, RouteSnapshot> {

    public VideoProvider(SpotAnswerUploader provider, SpotAnswerSource sessionService) {
        super(provider, sessionService, VideoProvider::wrapVideo, true);
    }

    /**
     * Each RouteSnapshot becomes a new SpotAnswerRequest. This class has no shouldSync override,
     * unlike the attachment providers.
     */
    private static w_2<SpotAnswerRequest> wrapVideo(RouteSnapshot attachment) {
        return w_2.w(new SpotAnswerRequest(attachment));
    }
}
