/*
 * Assigns MachineRemoteRepository's accountProvider field, which must happen before any request
 * reads it.
 */
package solutions.dynamox.predict.machine;

import app.context.ContextRepository;

public final class MachineRemoteRepositoryInjector {
	public static void injectAccountProvider(MachineRemoteRepository instance, ContextRepository accountProvider) {
		instance.accountProvider = accountProvider;
	}
}
