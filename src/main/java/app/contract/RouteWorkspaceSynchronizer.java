package app.contract;

import app.model.Quiz;
import app.sync.RestSynchronizer;

/** REST contract for route workspaces (pulled as Quiz pages). */
public interface RouteWorkspaceSynchronizer extends RestSynchronizer<Quiz> {
}
