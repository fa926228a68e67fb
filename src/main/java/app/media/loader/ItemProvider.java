/*
 * Binds the generic sync uploader to Justification records, wrapping each in a
 * RouteJustificationPayload. Unlike the attachment uploaders, it overrides no sync test and keeps
 * the inherited one.
 */
package app.media.loader;

import upload.ItemModule;

import app.answer.Justification;

import app.assessment.ProfileService;

import io.reactivex.Single;

import app.model.RouteJustificationPayload;

import app.sync.SyncUploader;

public class ItemProvider extends SyncUploader<RouteJustificationPayload, Justification> {

    public ItemProvider(ItemModule provider, ProfileService sessionService) {
        super(provider, sessionService, ItemProvider::wrapItem, true);
    }

    private static Single<RouteJustificationPayload> wrapItem(Justification item) {
        return Single.just(new RouteJustificationPayload(item));
    }
}
