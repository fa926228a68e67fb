/*
 * Queries AnswerScores rows through OkAnswer attributes, along the same lines as the Unit source
 * but without answer timestamps. It reads locked rows, the last unsynchronized row for a workspace
 * and route server, and rows by sync flag, optionally capped. unlockAll rewrites each locked row
 * with scored set to false through the inherited upsert, and returns a single Completable for all
 * of them.
 */
package app.assessment;

import app.answer.OkAnswer;
import app.answer.AnswerScores;
import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Offline source for {@link AnswerScores} rows.
 */
public class OkAnswerDataSource extends EntityAccessor<AnswerScores> implements SessionService {

    public OkAnswerDataSource(ReactiveEntityStore<Object> dataSource) {
        super(dataSource, AnswerScores.class,
                OkAnswer.ID, OkAnswer.SERVER_ID, OkAnswer.SYNC,
                OkAnswer.UPDATED, OkAnswer.REMOVED);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.OK_ANSWER;
    }

    public Observable<AnswerScores> getAllOkAnswers() {
        // Emits every row whose LOCKED flag is true; unlockAll is driven by this stream.
        return store().select(entityType())
                .where(OkAnswer.LOCKED.eq(true))
                .get().observable();
    }

    @Override
    public Maybe<AnswerScores> loadSession(String quizId, String questionGroup) {
        // lastElement keeps the final row the store emits; there is no orderBy, so which row that
        // is follows the store's own order, and the Maybe is empty when nothing matches.
        return store()
                .select(entityType())
                .where(OkAnswer.ROUTE_WORKSPACE_ID.eq(quizId))
                .and(OkAnswer.ROUTE_SERVER_ID.eq(questionGroup))
                .and(OkAnswer.SYNC.eq(false))
                .get()
                .observable()
                .lastElement();
    }

    @Override
    public Observable<AnswerScores> queryFlag(boolean s) {
        // Filters through the inherited syncAttribute field rather than OkAnswer.SYNC, and keeps
        // only unlocked rows.
        return store().select(entityType())
                .where(syncAttribute.eq(s))
                .and(OkAnswer.LOCKED.eq(false))
                .get()
                .observable();
    }

    @Override
    public Flowable<AnswerScores> queryLimited(boolean sync, int memberId) {
        // The int argument is passed to limit, so it caps how many rows the Flowable delivers.
        return store()
                .select(entityType())
                .where(syncAttribute.eq(sync))
                .and(OkAnswer.LOCKED.eq(false))
                .limit(memberId).get()
                .flowable();
    }

    @Override
    public Completable unlockAll() {
        return getAllOkAnswers().flatMapCompletable(this::refreshAndFetch);
    }

    private CompletableSource refreshAndFetch(AnswerScores items) throws Exception {
        // The change reaches the store only through the upsert below; its emitted entity is
        // dropped, so only completion or error propagates.
        items.setScored(false);
        return upsert(items).ignoreElement();
    }

}
