/*
 * Pulls checklist items page by page for the selected project. For each image or audio entry of
 * each item, it either downloads the file into local storage and records it, or updates the local
 * record that has the same media id. Each finished media entry pushes the page's Pagination, whose
 * page size is replaced by the page's media count, together with the upload repository onto the
 * caller's PublishSubject, so a listener can follow progress. fetchPageWithProgressRemote must run
 * before any download, because it stores the service in service2, which downloadAndStore uses.
 */
package app.route;

import android.os.Environment;
import android.util.Pair;

import app.answer.AssetEntity;
import app.answer.Attachment;
import app.answer.Attachment.AttachmentType;
import app.assessment.CartService;
import app.assessment.QuestionSource;
import app.context.Context2;
import app.context.ContextRepository;
import app.model.ChecklistItem;
import app.model2.EntityRepository;
import app.roles.RoleChecks;
import app.roles.RoleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import app.sync.AbstractRestSynchronizer;

import upload.QuestionUploader;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;

import logging.Logger;

import okhttp3.ResponseBody;

import solutions.dynamox.predict.support.rest.PagedResponse;
import solutions.dynamox.predict.support.rest.Pagination;
import solutions.dynamox.predict.sensitive.restservices.retrofit.RetrofitQuestionService;
import solutions.dynamox.predict.util.FileUtils;

public class QuestionUploadTask extends AbstractRestSynchronizer<ChecklistItem, RetrofitQuestionService> implements QuestionUploader {

    CartService uploadRepository;
    ContextRepository projectRepository;
    RoleSource preferenceStore;
    QuestionSource spotRepository;

    public QuestionUploadTask() {

        super.setServiceType(RetrofitQuestionService.class);

    }

    /**
     * Set by fetchPageWithProgressRemote and read by downloadAndStore. It stays null until the
     * first page fetch that passes the role check.
     */
    private RetrofitQuestionService service2;




    /**
     * Evaluated when the task is constructed. Downloaded images and audios both go into this
     * subfolder of the shared pictures directory.
     */
    private final File photoDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/DynaPredict");

    /**
     * Counts image and audio entries across the page's items and treats a null list as empty. For
     * two items, one with 3 images and no audios and one with 2 images and 1 audio, the result is
     * 3 + 0 + 2 + 1 = 6.
     */
    private int countMedia(PagedResponse<ChecklistItem> checklistItemPagedResponse) {

        int size = 0;
        for (ChecklistItem checklistItem : checklistItemPagedResponse.getDocs()) {
            size += (checklistItem.getAudios() == null ? 0 : checklistItem.getAudios().size())
                    + (checklistItem.getImages() == null ? 0 : checklistItem.getImages().size());
        }

        return size;

    }

    @Override
    protected Observable<PagedResponse<ChecklistItem>> fetchPageWithProgressRemote(RetrofitQuestionService service, String groupId, int nextPage, PublishSubject<Pair<Pagination, EntityRepository>> result) {

        // toList only emits once observe() completes, so blockingGet holds this thread until the
        // role stream ends.
        List<app.roles.HasRole> currentRoles = preferenceStore.observe().toList().blockingGet();
        // Without an inspection role, an empty PagedResponse is returned and no request or
        // download happens.
        if (!RoleChecks.hasInspectionRole(currentRoles))
            return Observable.just(new PagedResponse<>());

        // Kept for downloadAndStore, which is reached through processPage and has no service
        // parameter of its own.
        service2 = service;

        // The project from findSelected picks what to fetch. Each fetched page is processed for
        // media inside map before it is emitted downstream.
        return projectRepository.findSelected()
                .flatMap(p -> fetchPage(service,  nextPage, p))
                .map(r -> processPage(result, r));
    }

    private PagedResponse<ChecklistItem> processPage(PublishSubject<Pair<Pagination, EntityRepository>> result, PagedResponse<ChecklistItem> checklistItemPagedResponse) throws Exception {
        return processMediaItems(checklistItemPagedResponse, result);
    }

    private static ObservableSource<PagedResponse<ChecklistItem>> fetchPage(RetrofitQuestionService service, int page, Context2 project) throws Exception {
        // Requests the given page with up to 100 items, keyed by the project's getName2 value.
        return service.get(project.getName2(), page, 100);
    }

    /**
     * Runs synchronously inside map. Every media entry is downloaded or updated before the page is
     * returned, so the subscriber gets the page only after all its files are handled.
     */
    private PagedResponse<ChecklistItem> processMediaItems(PagedResponse<ChecklistItem> checklistItemPagedResponse, PublishSubject<Pair<Pagination, EntityRepository>> result) {
        Pagination pagination = checklistItemPagedResponse.getPages();
        // Overwrites the server's page size with the media count. With the six-entry example
        // above, each progress emission carries 6, the number of media entries on this page rather
        // than the number of items.
        pagination.setPageSize(countMedia(checklistItemPagedResponse));
        for (ChecklistItem checklistItemw : checklistItemPagedResponse.getDocs()) {
            // For each item, images are processed before audios. A null or empty array is skipped.
            if (checklistItemw.getImages() != null && checklistItemw.getImages().size() > 0) {
                downloadOrUpdateMedia(checklistItemw, checklistItemw.getImages(), AttachmentType.IMAGE, pagination, result);
            }
            if (checklistItemw.getAudios() != null && checklistItemw.getAudios().size() > 0) {
                downloadOrUpdateMedia(checklistItemw, checklistItemw.getAudios(), AttachmentType.AUDIO, pagination, result);
            }

        }
        return checklistItemPagedResponse;
    }

    /**
     * Both notify methods send the same progress pair. The two names only mark whether the entry
     * was downloaded or updated.
     */
    private void notifyDownloaded(Pagination pagination, PublishSubject<Pair<Pagination, EntityRepository>> result) throws Exception {
        emitResult(pagination, result);
    }

    private void notifyUpdated(Pagination pagination, PublishSubject<Pair<Pagination, EntityRepository>> result) throws Exception {
        emitResult(pagination, result);
    }

    /**
     * If a subscriber throws from onNext, the exception is logged and swallowed, so a failing
     * progress listener does not stop the remaining downloads.
     */
    private void emitResult(Pagination pagination, PublishSubject<Pair<Pagination, EntityRepository>> result) {
        try {
            result.onNext(Pair.create(pagination, uploadRepository));
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * Creates a new record for a downloaded file: questionServerId holds the checklist item id, name
     * holds the media id, and path holds the absolute file path.
     */
    private Completable uploadFile(File file, ChecklistItem item, String id, AttachmentType type) {


        AssetEntity media = new AssetEntity();
        media.setQuestionServerId(item.getRemoteId());
        media.setDeleted(true);
        media.setPath(file.getAbsolutePath());
        media.setName(id);
        media.setAttachmentType(type);
        // ignoreElement drops the saved entity, so callers only learn whether the save completed.
        return uploadRepository.save(media).ignoreElement();

    }

    private Completable updateUpload(Object upload, ChecklistItem item, String id, AttachmentType type) {


        // The caller passes the result of queryByName. Anything other than an Attachment throws
        // ClassCastException here.
        Attachment attachment = (Attachment) upload;
        attachment.setQuestionServerId(item.getRemoteId());
        attachment.setName(id);
        attachment.setAttachmentType(type);
        return uploadRepository.save(attachment).ignoreElement();

    }






    /**
     * Handles one JSON array of media entries, each of which needs the string fields "publicPath"
     * and "id". A missing field throws. Entries are handled one at a time: blockingAwait waits for
     * each download or update before moving on. An error from any entry is rethrown, which ends
     * the loop and fails the page.
     */
    void downloadOrUpdateMedia(final ChecklistItem checklistItem, JsonArray answerChecklistAudioItemList, final AttachmentType type, Pagination pagination, PublishSubject<Pair<Pagination, EntityRepository>> result) {


        for(int x1=0; x1 < answerChecklistAudioItemList.size(); x1++) {

            String mediaUrl = answerChecklistAudioItemList.get(x1).getAsJsonObject().get("publicPath").getAsString();

            String mediaName = answerChecklistAudioItemList.get(x1).getAsJsonObject().get("id").getAsString();
            // The media id is the lookup key. A null result means no local record exists, which
            // selects the download path. An existing record only has its question id, name and
            // type refreshed, without downloading again.
            Object upload = uploadRepository.queryByName(mediaName).blockingGet();

            if(upload == null)
                downloadAndStore(mediaUrl, checklistItem, mediaName, type)
                .doOnComplete(() -> notifyDownloaded(pagination, result))
                .blockingAwait();
            else {
                Logger.info("updating path");
                updateUpload(upload, checklistItem, mediaName, type)
                        .doOnComplete(() -> notifyUpdated(pagination, result))
                        .blockingAwait();
            }



        }
    }

    private Completable downloadAndStore(String publicPath, ChecklistItem item, String key, AttachmentType type) {

        // The request is subscribed on the single scheduler and the file is saved on the Android
        // main thread. Meanwhile the caller waits in blockingAwait until saving completes.
        return service2.downloadFile(publicPath)
                .doOnSubscribe(d -> logDownload(item, d))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(responseBody -> saveDownloadedFile(item, key, type, responseBody))
                .doOnComplete(QuestionUploadTask::logFileSaved);
    }

    private CompletableSource saveDownloadedFile(ChecklistItem item, String key, AttachmentType type, ResponseBody responseBody) throws Exception {
        // Millisecond timestamp: at 14:03:07.250 the part after the underscore is "140307250". It
        // is passed with photoDirectory to FileUtils.saveResponseToFile.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        File file = FileUtils.saveResponseToFile(responseBody, photoDirectory, timeStamp);
        // A null file becomes an error Completable. blockingAwait in downloadOrUpdateMedia
        // rethrows it, so no record is created and the page fails.
        if(file != null)
            return uploadFile(file, item, key, type);
        else return Completable.error(new NullPointerException("Local File null"));
    }

    private static void logDownload(ChecklistItem item, Disposable d) throws Exception {
        Logger.info("Downloading file to \"%s\"", item.getTitle());
    }

    private static void logFileSaved() throws Exception {

        Logger.info("file saved");
    }


}
