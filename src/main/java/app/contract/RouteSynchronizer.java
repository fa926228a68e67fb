package app.contract;

import app.model.Checklist;
import app.sync.RestSynchronizer;

/** REST contract for routes (pulled as Checklist pages). */
public interface RouteSynchronizer extends RestSynchronizer<Checklist> {
}
