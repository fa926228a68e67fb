/*
 * Coordinates the answer units, session scores and route workspaces of one assignment through the
 * injected repositories, returning RxJava streams that the caller must subscribe to. Most lookups
 * take a workspace's description and note as the two keys. Units move between states through their
 * finished flag and their updated date, while session scores carry the scored flag and the
 * captured coordinates. Several streams are moved onto the shared single-thread scheduler, so
 * their repository work runs one after another on one background thread.
 */
package solutions.dynamox.predict.sensitive.presenter;

import android.location.Location;

import app.answer.AnswerScores;
import app.answer.OkAnswer;
import app.answer.RouteWorkspace;
import app.answer.Survey;
import app.answer.Unit;
import app.assessment.ProfileService;
import app.assessment.QuestionSource;
import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.assessment.SessionService;
import app.assessment.TaskRepository;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Date;
import java.util.List;

import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.sensitive.common.ViewMode;

public class AssignmentPresenter {

    private final QuestionSource userRepo;
    private final ProfileService reportRepo;
    private final ScheduleService stateRepo;
    private final TaskRepository answerRepo;
    private final SessionService locationRepo;
    private final RecordService taskRepo;

    public AssignmentPresenter(QuestionSource userRepo, RecordService taskRepo, ScheduleService stateRepo, ProfileService reportRepo, TaskRepository answerRepo, SessionService locationRepo){
        this.userRepo = userRepo;
        this.taskRepo = taskRepo;
        this.stateRepo = stateRepo;
        this.reportRepo = reportRepo;
        this.answerRepo = answerRepo;
        this.locationRepo= locationRepo;
    }

    /**
     * True as soon as one unit is not marked deleted; an empty list gives false.
     */
    private boolean hasUnfinished(List<Unit> responses){
        int counter = 0;
        for(Unit response:responses){
            if(!response.isDeleted()) counter++;
        }

        return counter > 0;
    }

    /**
     * Loads the session score keyed by the workspace's description and note, sets its scored flag
     * and saves it; when no score exists the Maybe is empty and the Completable finishes without
     * saving anything.
     */
    public Completable finishTask(RouteWorkspace task, boolean status){
        return fetchLocation(task.getDescription(), task.getNote())
                .flatMapCompletable(scores -> updateStatus(status, scores))
                .subscribeOn(Schedulers.single());
    }


    /**
     * Clears the updated date, which puts the unit back among those fetchUnfinished returns, and
     * marks it finished before saving.
     */
    private SingleSource<Unit> restartTask(Unit response) throws Exception{
        response.setUpdated(null);
        response.setFinished(true);
        return answerRepo.save(response);
    }

    /**
     * Only in Visualize mode; because of the short-circuit, the blocking score lookup runs only
     * when every unit in the list is deleted or the list is empty.
     */
    public boolean shouldVisualize(ViewMode mode, List<Unit> list, RouteWorkspace workspace) {
        return mode == ViewMode.Visualize &&
                (hasUnfinished(list) || fetchLocation(workspace.getDescription(), workspace.getNote()).blockingGet() != null);
    }



    /**
     * Removes every unit found by key; note that description and note go into getUnsyncAnswers'
     * quiz and category parameters in that order.
     */
    public Completable completeAll(RouteWorkspace task){
        return getUnsyncAnswers(task.getDescription(), task.getNote())
                .flatMapCompletable(this::completeTask);
    }

    /**
     * Hands the whole list to the repository's loadAll in one call and emits its result.
     */
    public Single<Iterable<Unit>> saveStatus(List<Unit> data){
        return answerRepo.loadAll(data);
    }


    /**
     * A unit counts as unassigned while it has no updated date.
     */
    private static boolean isUnassigned(Unit response) throws Exception{
        return response.getUpdated() == null;
    }

    public Single<Unit> fetchOne(Unit question){
        return answerRepo.save(question);
    }

    private static boolean isAssigned(Unit response) throws Exception{
        return response.getUpdated() != null;
    }


    // Orders groups by their date key, newest first
    private static int compareByDate(GroupedObservable<Date, Unit> node, GroupedObservable<Date, Unit> node2){
            return node2.getKey().compareTo(node.getKey());
    }

    /**
     * Sets the finished flag without touching the updated date, unlike restartTask.
     */
    private SingleSource<Unit> activate(Unit response) throws Exception{
        response.setFinished(true);
        return answerRepo.save(response);
    }

    public Observable<Survey> observeUser(String id){
        return userRepo.findByGroup(id).subscribeOn(Schedulers.single());
    }

    /**
     * Mutates the score in place, saves it and drops the saved value so only completion or failure
     * is reported.
     */
    private CompletableSource updateStatus(boolean status, AnswerScores comment) throws Exception{
        comment.setScored(status);
        return locationRepo.save(comment).ignoreElement();
    }

    /**
     * Three of the statuses count as open; any other status, null included, gives false.
     */
    public boolean isOpen(RouteWorkspace workspace){
        return workspace.getStatus() == RouteWorkspace.Status.OPEN || workspace.getStatus() == RouteWorkspace.Status.LATE || workspace.getStatus() == RouteWorkspace.Status.STARTED;
    }


    private SingleSource<Unit> deactivate(Unit response) throws Exception{
        response.setFinished(false);
        return answerRepo.save(response);
    }

    /**
     * Builds a new score from the workspace: note becomes the comment, description the label, and
     * created and updated share one timestamp. Latitude goes into maxScore and longitude into
     * weight only when a location was given; otherwise they keep their defaults.
     */
    public Single<AnswerScores> createResponse(RouteWorkspace state, Location location){
        AnswerScores comment = new OkAnswer();
        comment.setComment(state.getNote());
        comment.setLabel(state.getDescription());
        comment.setUpdatedAt2(new Date());
        comment.setCreatedAt2(comment.getUpdatedAt2());
        if(location != null) {
            comment.setMaxScore(location.getLatitude());
            comment.setWeight(location.getLongitude());
        }
        return locationRepo.save(comment).subscribeOn(Schedulers.single());
    }

    public Single<RouteWorkspace> saveState(RouteWorkspace workspace){
        return taskRepo.save(workspace).subscribeOn(Schedulers.single());
    }


    /**
     * Each save is started without waiting, so the list returns before the writes finish and save
     * errors are not reported to the caller.
     */
    public List<Unit> deactivateAll(List<Unit> questionList){
        for(Unit q : questionList){
            q.setFinished(false);
            answerRepo.save(q).subscribe();
        }

        return  questionList;
    }

     private SingleSource<RouteWorkspace> saveStatus(RouteWorkspace.Status status, RouteWorkspace s)throws Exception{
        return saveWithStatus(s, status);
     }

     /**
      * Emits every unit for the workspace after clearing its finished flag and saving it.
      */
     public  Observable<Unit> fetchNewest(RouteWorkspace state){
        return fetchTasks(state.getDescription(), state.getNote())
                .flatMapSingle((Unit response) -> deactivate(response))
                .subscribeOn(Schedulers.single());
     }

    public  void trackEvent(String id){
        AdherenceUpdater.updateAdherenceByRouteId(id, stateRepo, taskRepo);
    }

    /**
     * RxJava's Maybe.flatMapSingle turns a missing record into a NoSuchElementException, so an
     * unknown id fails the Single instead of completing empty.
     */
    public Single<RouteWorkspace> loadStates(long id, RouteWorkspace.Status status){
        return
                taskRepo.findById(id)
                        .flatMapSingle(s -> saveStatus(status, s))
                        .subscribeOn(Schedulers.single());
    }


    public Single<RouteWorkspace> saveWithStatus(RouteWorkspace s, RouteWorkspace.Status status){
       return taskRepo.saveRecord(s, status);
    }

    /**
     * Each unit goes through restartTask; nothing here sets a scheduler, so the saves run on the
     * subscriber's thread.
     */
    public Observable<Unit> restartAll(List<Unit> responseList){

        return Observable.fromIterable(responseList)
                .flatMapSingle((Unit response) -> restartTask(response));
    }

    public Completable completeTask(Unit question){
        return answerRepo.remove(question)
                .subscribeOn(Schedulers.single());
    }

    /**
     * Deletes the workspace's session score if one exists, then emits the same workspace
     * unchanged, also when there was nothing to delete.
     */
    public Single<RouteWorkspace> fetchWithState(RouteWorkspace state){
        return fetchLocation(state.getDescription(), state.getNote())
                .flatMapCompletable(locationRepo::delete)
                .toSingleDefault(state);
    }
    public Maybe<AnswerScores> fetchLocation(String category, String quiz){
        return  locationRepo.loadSession(category, quiz);
    }


    public Observable<Unit> fetchTasks(String category, String quiz){
        return answerRepo.findAll(category, quiz);
    }

    /**
     * Keeps only units with no updated date from the repository's period query.
     */
    public Observable<Unit> fetchUnfinished(String category, String quiz, String account){
        return answerRepo.findByPeriod(category, quiz, account)
                        .filter(AssignmentPresenter::isUnassigned);
    }

    // Activates only the responses of the most recently updated group
    public Observable<Unit> fetchEarliestActive(String category, String quiz, String userId) {
        // Only units with an updated date take part; they are grouped by that date and, after the
        // descending sort, only the first group is collected and activated. For dates of day 1,
        // day 3 and day 3, only the two day-3 units are activated. With no matching units nothing
        // is emitted.
        return answerRepo.findByPeriod(category, quiz, userId)
                .filter(AssignmentPresenter::isAssigned)
                .groupBy(Unit::getUpdated)
                .sorted((first, second) -> compareByDate(first, second))
                .flatMapSingle(Observable::toList)
                .firstElement()
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(response -> activate(response));
    }

    public Observable<Unit> getUnsyncAnswers(String quiz, String category){
        return answerRepo.findByKey(quiz, category);
    }

    public Observable<Survey> loadQuestionsByAlternative(String id){
        return userRepo.findByCode(id).subscribeOn(Schedulers.single());
    }

}
