/*
 * Assigns MachineSyncHandler's cache and workspace repository fields, both needed before convert
 * runs, because its parent and owner lookups read them.
 */
package solutions.dynamox.predict.machine;

import app.attachments.EntityCache;

import app.workspace.WorkspaceRepository;

public final class MachineSyncHandlerInjector {
	public static void injectFallbackSource(MachineSyncHandler instance, WorkspaceRepository fallbackSource) {
		instance.fallbackSource = fallbackSource;
	}
	public static void injectRemoteSource(MachineSyncHandler instance, EntityCache remoteSource) {
		instance.remoteSource = remoteSource;
	}
}
