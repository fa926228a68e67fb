/*
 * Drives the status lifecycle of route workspaces: reopening, marking late, justifying, and
 * listing them through a status filter. Justifying one workspace saves a report, then walks its
 * children by group id and justifies each one not yet justified or done, recursing further down.
 * Many helpers block on the repositories' RxJava streams, so they must run off the main thread,
 * which is why updateRouteWorkspace moves them onto the single scheduler. Adherence updates follow
 * each status change, walking up the label chain of parent workspaces.
 */
package solutions.dynamox.predict.sensitive.presenter;

import android.location.Location;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import app.model2.EntityModel;
import app.model2.EntityRepository;

import solutions.dynamox.predict.sensitive.EntityType;
import solutions.dynamox.predict.sensitive.RollMode;
import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.sensitive.common.StopReason;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

import app.attachments.DateShifter;

import app.answer.Justification;
import app.answer.RouteJustification;
import app.answer.RouteWorkspace;
import app.answer.Schedulable;
import app.answer.Unit;

import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.assessment.SessionService;
import app.assessment.SpotAnswerSource;
import app.assessment.TaskRepository;

import io.reactivex.schedulers.Schedulers;

import logging.Logger;
import reporting.ErrorReporter;

public class SensitivePresenter {

    /**
     * Filter for workspace listings; ALL has no status and so matches every workspace.
     */
    public enum StatusFilter {
        ALL,
        DONE(RouteWorkspace.Status.DONE),
        OPEN(RouteWorkspace.Status.OPEN),
        JUSTIFIED(RouteWorkspace.Status.JUSTIFIED),
        LATE(RouteWorkspace.Status.LATE),
        ;

        final RouteWorkspace.Status status;

        StatusFilter(){
            this.status = null;
        }

        StatusFilter(RouteWorkspace.Status status){
            this.status = status;
        }

        /**
         * Picks by declaration order: 0 is ALL, 1 DONE, 2 OPEN, 3 JUSTIFIED, 4 LATE; any other
         * value throws ArrayIndexOutOfBoundsException.
         */
        public static StatusFilter from(int value){
            return values()[value];
        }

        public boolean compareStatus(RouteWorkspace.Status in){
            return status == null || status.equals(in);
        }

        public RouteWorkspace.Status getStatus() {
            return status;
        }
    }


    private final RecordService taskRepo;
    private final ScheduleService stateRepo;
    private final ProfileService reportRepo;
    private final TaskRepository answerRepo;
    private final SpotRepository templateRepo;
    private final SpotAnswerSource checklistRepo;
    private final SessionService locationRepo;


    public SensitivePresenter(RecordService taskRepo, ScheduleService stateRepo, ProfileService reportRepo,
                              TaskRepository answerRepo, SpotAnswerSource checklistRepo, SpotRepository repository, SessionService locationRepo){
        this.taskRepo = taskRepo;
        this.stateRepo = stateRepo;
        this.reportRepo = reportRepo;
        this.answerRepo = answerRepo;
        this.templateRepo = repository;
        this.checklistRepo = checklistRepo;
        this.locationRepo = locationRepo;
    }

    public boolean isDone(Schedulable state){
        return stateRepo.resolveStatus(state) == RouteWorkspace.Status.DONE;
    }

    public boolean isJustified(Schedulable state){
        return stateRepo.resolveStatus(state) == RouteWorkspace.Status.JUSTIFIED;
    }

    /**
     * True only when some unit already has an updated date; blockingFirst throws
     * NoSuchElementException when none does, which maps to false, and any other error is logged,
     * reported and also gives false.
     */
    private boolean hasResponses(TaskRepository answerRepo){
        try {
            return answerRepo.findAll( false)
                    .filter(SensitivePresenter::hasAnswer)
                    .blockingFirst() != null;
        }
        catch (NoSuchElementException e){
            return false;
        }
        catch (Exception e){
            Logger.logError(e);
            ErrorReporter.report(e);
        }
        return false;
    }

    /**
     * Runs applyStatus and then applyLatestReport on the single scheduler; an exception from
     * either step fails the Single and is logged on the way out.
     */
    public  Single<RouteWorkspace> updateRouteWorkspace(RouteWorkspace workspace, RouteWorkspace.Status status){
        return Single.just(workspace)
                .map(s -> applyStatus(status, s))
                .map(s -> applyLatestReport(s))
                .doOnError(Logger::logError)
                .subscribeOn(Schedulers.single());
    }

    private boolean hasRecords(EntityRepository checklistRepo){
        try{
            return checklistRepo.findActive(true).blockingFirst() != null;
        }
        catch (NoSuchElementException e){
            return false;
        }
        catch (Exception e) {
            Logger.logError(e);
            ErrorReporter.report(e);
        }
        return false;
    }

    /**
     * When findAll(false) is empty, the answer falls back to whether findActive(true) has any
     * element; other errors are logged, reported and give false.
     */
    private boolean hasAnyRecord(EntityRepository repository){
        try{
            return repository.findAll(false).blockingFirst() != null;
        }
        catch (NoSuchElementException e){
            return hasRecords(repository);
        }
        catch (Exception e) {
            Logger.logError(e);
            ErrorReporter.report(e);
        }
        return false;
    }

    // Justifies every still open child with a copy of the given report, recursing into their children
    private void processChildren(List<RouteWorkspace> states, Justification report){
        // Workspaces already JUSTIFIED or DONE are skipped together with their whole subtree.
        for(RouteWorkspace s:states){
            if(s.getStatus() != RouteWorkspace.Status.JUSTIFIED && s.getStatus() != RouteWorkspace.Status.DONE){

                // The copy starts marked deleted and is only kept undeleted for element-type
                // workspaces.
                RouteJustification ago = new RouteJustification();
                ago.setDeleted(true);
                ago.setUnit(report.getUnit());
                ago.setStartDate(report.getStartDate());
                ago.setStatus(s);
                ago.setMaxValue(report.getMaxValue());
                ago.setMinValue(report.getMinValue());
                ago.setEndDate(report.getEndDate());

                if(s.getType().isElement()){
                    ago.setDeleted(false);
                }

                // The status change is awaited before the report save is started without waiting.
                setStatus(s, RouteWorkspace.Status.JUSTIFIED);
                reportRepo.save(ago).subscribe();

                // Blocks to load the children, so the depth of the group tree sets the recursion
                // depth.
                List<RouteWorkspace> children = taskRepo.loadRecord(s.getGroupId()).toList().blockingGet();
                if(children.size() > 0){
                    processChildren(children, report);
                }
            }
        }
    }

    public void persistStatus(String task){
        AdherenceUpdater.updateAdherenceByRouteId(task, stateRepo, taskRepo);
    }

    /**
     * Groupers are replaced by their own listing, recursively, so the filter only sees non-grouper
     * workspaces.
     */
    public Observable<RouteWorkspace> listByParent(String recipe, final StatusFilter filter){
        return taskRepo.loadRecord(recipe)
                .subscribeOn(Schedulers.single())
                .doOnError(Logger::logError)
                .flatMap(s -> expandGrouper(filter, s))
                .filter(s -> matchesFilter(filter, s));
    }


    private ObservableSource<RouteWorkspace> expandGrouper(StatusFilter filter, RouteWorkspace stateModel) throws Exception {
        if(stateModel.getType().isGrouper())  {
            return listByParent(stateModel.getGroupId(), filter);
        }
        return Observable.just(stateModel);
    }

    /**
     * Reopening a workspace whose assignee is ROLLS first deletes its locked answers; both steps
     * block until done.
     */
    public void setStatus(RouteWorkspace workspace, RouteWorkspace.Status status){
        if(status == RouteWorkspace.Status.OPEN && workspace.getAssignee() == RollMode.ROLLS){
            answerRepo.deleteLocked(workspace).blockingAwait();
        }
        taskRepo.saveRecord(workspace, status).ignoreElement().blockingAwait();
    }

    /**
     * Sets OPEN, applies the deadline rule with the requested status, then refreshes adherence up
     * the label chain.
     */
    private RouteWorkspace applyStatus(RouteWorkspace.Status status, RouteWorkspace workspace) throws Exception {
        RouteWorkspace state = workspace;
        setStatus(state, RouteWorkspace.Status.OPEN);
        applyDeadline(state, status);
        syncRecursive(state);
        return state;
    }

    /**
     * Checks the stores in this order and stops at the first that has data, so later blocking
     * queries are skipped.
     */
    public boolean needsSync() {
        return hasAnyRecord(checklistRepo) || hasAnyRecord(locationRepo) || hasResponses(answerRepo) || hasAnyRecord(reportRepo);
    }

    // Reopens a justified workspace one day after its last justification, or marks it late
    public RouteWorkspace applyDeadline(RouteWorkspace state, RouteWorkspace.Status filterStatus){

        // Captured once, so every comparison below uses the same current time.
        Date startDate = new Date();
        Calendar candidate = Calendar.getInstance();

        // Resolves to null when no schedule matches the workspace's note.
        Schedulable code = stateRepo.findByServerId(state.getNote()).blockingGet();

        if(state.getStatus() == RouteWorkspace.Status.JUSTIFIED){
            List<Justification> reports = reportRepo.fetchProfile(state).toList().blockingGet();
            int size = reports.size();
            if(size > 0){
                Justification last = reports.get(size -1 );
                // The candidate is one day after the start of the last justification; with a last
                // start at day 1 10:00 the slot becomes day 2 10:00, and a call at day 2 11:00
                // reopens the workspace.
                candidate.setTime(DateShifter.addToDate(last.getStartDate(), 1, "days"));
                stateRepo.setSlot(code.getUnitName(), code.getOffsetCount(), candidate);

                if(startDate.after(candidate.getTime())) {
                    setStatus(state, RouteWorkspace.Status.OPEN);

                    if(state.getType() == EntityType.checklist) {
                        // Checklists also trigger a count of their answers for the reopened
                        // workspace, started without waiting.
                        answerRepo.countByDate(state.getDescription(), state.getNote()).subscribe();
                    }
                }
            }
        }
        else if(filterStatus == RouteWorkspace.Status.LATE && state.getStatus() != RouteWorkspace.Status.DONE &&
                state.getStatus() != RouteWorkspace.Status.STARTED && state.getStatus() != RouteWorkspace.Status.EMPTY){
            setStatus(state, RouteWorkspace.Status.LATE);
        }

        return state;
    }

    public Maybe<Schedulable> findRouteById(String task){
        return stateRepo.findByServerId(task);
    }

    private RouteWorkspace applyLatestReport(RouteWorkspace workspace) throws Exception {

        List<Justification> reports = reportRepo.fetchProfile(workspace).toList().blockingGet();
        // Needs at least one justification; an empty list throws IndexOutOfBoundsException, which
        // fails the Single in updateRouteWorkspace.
        Justification last = reports.get(reports.size() -1 );

        // Blocks until the last justification is removed, then emits the same workspace.
        reportRepo.remove(last).blockingAwait();
        return workspace;
    }

    public Maybe<RouteWorkspace> findRouteWorkspaceById(String task){
        return taskRepo.findByServerId(task);
    }

    private static boolean hasAnswer(Unit changelist) throws Exception {
        return changelist.getUpdated() != null;
    }

    private static boolean matchesFilter(StatusFilter filter, RouteWorkspace workspace) throws Exception{
        return filter.compareStatus(workspace.getStatus());
    }

    public Observable<Justification> getJustifications(RouteWorkspace workspace){
        return reportRepo.fetchProfile(workspace);
    }

    public void processReport(Justification report){

        reportRepo.save(report).subscribe();

        // The target workspace is found through the id stored on the report; its children by group
        // id receive copies of the report.
        EntityModel state = taskRepo.findById(report.getStatus().getTargetId()).blockingGet();

        List<RouteWorkspace> children = taskRepo.loadRecord(state.getGroupId()).toList().blockingGet();
        if(children.size() >0){
            processChildren(children, report);
        }
    }

    /**
     * A workspace of a route whose deadline (expiration) has passed is handled as LATE.
     */
    public RouteWorkspace resolveStatus(RouteWorkspace state, Date expiration){
        return applyDeadline(state, expiration != null && new Date().after(expiration) ? RouteWorkspace.Status.LATE : state.getStatus());
    }

    public Maybe<Schedulable> loadStateRecord(String task){
        return stateRepo.findByServerId(task);
    }

    private static boolean matchesStatus(StatusFilter filter, RouteWorkspace workspace) throws Exception{
        return filter.compareStatus(workspace.getStatus());
    }

    public RouteWorkspace.Status getRouteStatus(Schedulable state){
        return stateRepo.resolveStatus(state);
    }

    public SpotData findSpot(String task){
        return templateRepo.queryByName(task).blockingGet();
    }

    /**
     * Records a lack-of-access justification from the given start time until now, with latitude as
     * max value and longitude as min value when a location is known.
     */
    public void justifyWorkspace(RouteWorkspace workspace, Date from, Location location) {
        Justification article = new RouteJustification();
        article.setUnit(StopReason.lackOfAccess);
        article.setStartDate(from);
        article.setStatus(workspace);
        article.setEndDate(new Date());

        if(location  != null) {
            article.setMaxValue(location.getLatitude());
            article.setMinValue(location.getLongitude());
        }

        // The status is set in memory before processReport, which saves the report and justifies
        // the children.
        workspace.setStatus(RouteWorkspace.Status.JUSTIFIED);
        processReport(article);
        reportRepo.save(article).subscribe();
        // Stage, duration and priority are reset before the blocking save, and adherence is then
        // refreshed by the workspace's label.
        workspace.setStage(null);
        workspace.setDurationMinutes(0);
        workspace.setPriority(0);
        taskRepo.save(workspace).ignoreElement().blockingAwait();
        AdherenceUpdater.updateAdherenceByRouteId(workspace.getLabel(), stateRepo, taskRepo);
    }

    public Observable<Schedulable> loadAllStates(){
        return stateRepo.loadSchedules()
                .subscribeOn(Schedulers.single());
    }

    /**
     * Unlike listByParent, groupers are not expanded here; the filter applies to the route's
     * workspaces as they are loaded.
     */
    public Observable<RouteWorkspace> listByRoute(String label, final  StatusFilter filter) {
        return taskRepo.loadByRoute(label)
                .subscribeOn(Schedulers.single())
                .filter(s -> matchesStatus(filter, s));
    }


    /**
     * Walks up the label chain, updating adherence for each group id, and stops at the first null
     * or empty label. Every other label must resolve to a stored workspace.
     */
    public void syncRecursive(RouteWorkspace task){
        AdherenceUpdater.updateAdherenceByRouteId(task.getGroupId(), stateRepo, taskRepo);
        if(task.getLabel() != null && !task.getLabel().isEmpty())  {
            RouteWorkspace step = taskRepo.findByServerId(task.getLabel()).blockingGet();
            syncRecursive( step);
        }
    }

}
