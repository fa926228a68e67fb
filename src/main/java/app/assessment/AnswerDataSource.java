/*
 * Runs requery queries over the reactive entity store for Unit rows, filtering on Answer
 * attributes such as check list id, route server id, sync, locked and answeredAt, and hands back
 * RxJava streams. The constructor gives EntityAccessor the store, the entity class and the id,
 * server id, sync, updated and removed attributes; the inherited store(), entityType(), delete and
 * upsert carry every method here. Bulk deletes and the unlock step turn a query stream into one
 * Completable per row, merged by flatMapCompletable. countTrue is the one blocking method: it runs
 * its whole query before returning.
 */
package app.assessment;

import app.answer.Answer;
import app.answer.RouteWorkspace;
import app.answer.Unit;
import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.requery.query.Tuple;
import io.requery.reactivex.ReactiveEntityStore;
import logging.Logger;

/**
 * Offline source for {@link Unit} rows.
 */
public class AnswerDataSource extends EntityAccessor<Unit> implements TaskRepository {

    public AnswerDataSource(ReactiveEntityStore<Object> dataSource) {
        super(dataSource, Unit.class,
                Answer.id, Answer.serverId, Answer.sync,
                Answer.updated, Answer.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.ANSWER;
    }

    /**
     * Emits each Unit whose locked flag is true; unlockAll is built on this stream.
     */
    public Observable<Unit> getAllAnswers() {
        return store().select(entityType())
                .where(Answer.locked.eq(true))
                .get().observable();
    }

    @Override
    public Completable deleteById(String quizId) {
        // Matches the argument against routeWorkspaceId and keeps only unsynchronized rows, then
        // deletes each one; the Completable completes once every delete has completed, fails on
        // the first failing delete, and completes at once when nothing matches.
        return store().select(entityType())
                .where(Answer.routeWorkspaceId.eq(quizId))
                .and(Answer.sync.eq(false))
                .get()
                .observable()
                .flatMapCompletable(this::delete);
    }

    /** Deletes the locked, unsynchronized answers of the given workspace. */
    @Override
    public Completable deleteLocked(RouteWorkspace workspace) {
        // Selects by the workspace's check list id and route server id, not by the workspace's own
        // id, so workspace must be non-null: its getters run while the query is built, before any
        // subscription.
        return store().select(entityType())
                .where(Answer.checkListId.eq(workspace.getCheckListId()))
                .and(Answer.routeServerId.eq(workspace.getRouteServerId()))
                .and(Answer.locked.eq(true))
                .and(Answer.sync.eq(false))
                .get()
                .observable()
                .flatMapCompletable(this::delete);
    }

    @Override
    public Observable<Unit> findAll(String questionId, String questionGroup) {
        // Emits unsynchronized rows for one check list id and route server id; the query is the
        // same one findByKey builds.
        return store().select(entityType())
                .where(Answer.checkListId.eq(questionId))
                .and(Answer.routeServerId.eq(questionGroup))
                .and(Answer.sync.eq(false)).get().observable();

    }

    @Override
    public Observable<Unit> findByKey(String questionId, String questionGroup) {
        return store().select(entityType())
                .where(Answer.checkListId.eq(questionId))
                .and(Answer.routeServerId.eq(questionGroup))
                .and(Answer.sync.eq(false)).get().observable();
    }

    @Override
    public Observable<Unit> findBetween(String questionId, String quizId, String questionGroup) {
        // Keeps rows that are already synchronized (sync true) and have no answer timestamp, for
        // one question, check list and route server, sorted ascending by answeredAt.
        return store().select(entityType())
                .where(Answer.questionId.eq(questionId))
                .and(Answer.checkListId.eq(quizId))
                .and(Answer.routeServerId.eq(questionGroup))
                .and(Answer.answeredAt.isNull())
                .and(Answer.sync.eq(true))
                .orderBy(Answer.answeredAt.asc())
                .get().observable();
    }

    @Override
    public Observable<Unit> findAfter(String questionId, String quizId, String questionGroup) {
        // Uses the same three keys as findBetween but applies no sync filter and keeps only rows
        // that do have an answer timestamp.
        return store().select(entityType())
                .where(Answer.questionId.eq(questionId))
                .and(Answer.checkListId.eq(quizId))
                .and(Answer.routeServerId.eq(questionGroup))
                .and(Answer.answeredAt.notNull())
                .get().observable();
    }

    @Override
    public Observable<Unit> findByPeriod(String questionId, String quizId, String questionGroup) {
        // The first argument is matched against checkListId, the second against routeServerId and
        // the third against quizId; rows of any sync or locked state are returned.
        return store().select(entityType())
                .where(Answer.checkListId.eq(questionId))
                .and(Answer.routeServerId.eq(quizId))
                .and(Answer.quizId.eq(questionGroup)).get().observable();
    }

    @Override
    public Observable<Unit> findByWindow(String questionId, String quizId, String questionGroup) {
        // Same keys as findBetween, but keeps unsynchronized rows regardless of timestamp and
        // applies no ordering.
        return store().select(entityType())
                .where(Answer.questionId.eq(questionId))
                .and(Answer.checkListId.eq(quizId))
                .and(Answer.routeServerId.eq(questionGroup))
                .and(Answer.sync.eq(false)).get().observable();
    }

    /** Returns unlocked rows with the given sync flag that have no answer timestamp yet. */
    @Override
    public Observable<Unit> queryFlag(boolean b) {
        return store().select(entityType())
                .where(Answer.sync.eq(b))
                .and(Answer.locked.eq(false))
                .and(Answer.answeredAt.isNull())
                .get()
                .observable();
    }

    @Override
    public Flowable<Unit> queryLimited(boolean sync, int memberId) {
        // Finished rows only (the answer upload batches by this timestamp), takes the int as the
        // row limit and delivers the results as a Flowable.
        return store()
                .select(entityType())
                .where(Answer.sync.eq(sync))
                .and(Answer.locked.eq(false))
                .and(Answer.answeredAt.notNull())
                .limit(memberId).get()
                .flowable();
    }


    @Override
    public Single<Integer> countByDate(String quizId, String questionGroup) {
        // Runs a delete, not a select: removes the rows of this check list id and route server id
        // that have an answer timestamp, and the Single emits the number of rows the delete
        // affected.
        return store()
                .delete(entityType())
                .where(Answer.checkListId.eq(quizId))
                .and(Answer.routeServerId.eq(questionGroup))
                .and(Answer.answeredAt.notNull()).get().single();
    }

    /** Counts the distinct answer timestamps that still have an unsynchronized, unlocked answer. */
    @Override
    public Single<Integer> countTrue() {
        // Falls back to 1 when the lookup fails.
        try {
            // Selects distinct answeredAt values, drops the null one, looks up the first
            // unsynchronized, unlocked row per timestamp and counts the hits; a timestamp with no
            // such row yields an empty Maybe and adds nothing. Example: timestamps A, B and null,
            // where only A has an unsynced unlocked row, give 1. blockingGet does all this on the
            // calling thread, so the returned Single only carries a finished number.
            return Single.just(store()
                    .select(Answer.answeredAt)
                    .distinct()
                    .get()
                    .observable()
                    .filter(AnswerDataSource::hasAnswerValue)
                    .flatMapMaybe(this::findLatestAnswer)
                    .doOnError(Logger::error)
                    .toList()
                    .blockingGet()
                    .size()
            );
        } catch (Exception e) {
            // Stream errors reach here after doOnError has already logged them, so such an error
            // is logged twice before the fallback value is returned.
            Logger.error(e);
            return Single.just(1);
        }
    }

    /**
     * firstElement keeps one row per timestamp, so several matching rows sharing a timestamp still
     * count once.
     */
    private MaybeSource<Unit> findLatestAnswer(Tuple row) throws Exception {
        return store()
                .select(entityType())
                .where(Answer.answeredAt.eq(row.get(Answer.answeredAt)))
                .and(Answer.sync.eq(false))
                .and(Answer.locked.eq(false)).get().observable().firstElement();
    }

    /**
     * DISTINCT returns rows without answeredAt as one null-valued tuple; this filter keeps it out
     * of the count.
     */
    private static boolean hasAnswerValue(Tuple row) throws Exception {
        return row.get(Answer.answeredAt) != null;
    }

    @Override
    public Completable unlockAll() {
        // Every locked row is written back with finished set to false; the Completable ends after
        // the last upsert and completes at once when no row is locked.
        return getAllAnswers().flatMapCompletable(this::refreshAnswer);
    }

    /**
     * ignoreElement drops the saved entity that upsert emits, so only completion or error reaches
     * unlockAll.
     */
    private CompletableSource refreshAnswer(Unit unit) throws Exception {
        unit.setFinished(false);
        return upsert(unit).ignoreElement();
    }
}
