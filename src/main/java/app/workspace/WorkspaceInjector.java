/*
 * Static setters that write WorkspaceFetcher's fields directly, called by WorkspaceProvider right
 * after it constructs a fetcher.
 */
package app.workspace;

import solutions.dynamox.predict.workspace.WorkspaceFetcher;

import app.context.ContextRepository;

import app.roles.RoleSource;

public final class WorkspaceInjector {
    /**
     * Assigns the RoleSource to the fetcher's workspaceStore field.
     */
    public static void setOwner(WorkspaceFetcher workspaceFetcher, RoleSource roleSource) {
        workspaceFetcher.workspaceStore = roleSource;
    }

    public static void setSettings(WorkspaceFetcher workspaceFetcher, ContextRepository contextRepository) {
        workspaceFetcher.session = contextRepository;
    }
}
