/*
 * Turns fetched ContextData into local Context2 entities for the generic EntitySyncHandler.
 * loadLocal supplies a fresh ContextEntity, and convert lets the base handler produce its result
 * before fillContext copies the name and path fields onto it and marks it as a root context.
 */
package solutions.dynamox.predict.context;

import app.context.Context2;
import app.context.ContextData;
import app.context.ContextEntity;
import app.context.ContextRepository;

import io.reactivex.Single;

import solutions.dynamox.predict.sync.EntitySyncHandler;

public class ContextSync extends EntitySyncHandler<ContextData, Context2> {

    public ContextSync(ContextRepository repository) {
        super(repository);
    }

    /**
     * Mutates and returns the same context instance; lean is true only when the data has a tree
     * and that tree reports isLean, so a missing tree yields false instead of a
     * NullPointerException.
     */
    private static Context2 fillContext(ContextData data, Context2 context) throws Exception {
        context.setName2(data.getName());
        context.setFullPathName(data.getFullPathName());
        context.setRoot(true);
        context.setPath(data.getPath());
        context.setPathName(data.getPathName());
        context.setLean(data.getTree() != null && data.getTree().isLean());
        return context;
    }

    @Override
    protected Single<Context2> loadLocal() {
        return Single.just(new ContextEntity());
    }

    /**
     * Fills the synced context entity with the fetched context data.
     */
    @Override
    public Single<Context2> convert(ContextData data) {
        // Because fillContext runs inside map, any exception it throws reaches subscribers as an
        // error of the returned Single rather than being thrown from this method.
        return super.convert(data).map(context -> fillContext(data, context));
    }

}
