package upload;

import app.model.RouteJustificationPayload;
import app.sync.RestSynchronizer;

/** REST contract for route justifications (route-workspaces/justify). */
public interface ItemModule extends RestSynchronizer<RouteJustificationPayload> {
}
