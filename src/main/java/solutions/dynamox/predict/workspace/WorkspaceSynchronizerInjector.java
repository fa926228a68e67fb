/*
 * Sets the two protected fields WorkspaceSynchronizer uses when merging; both must run before
 * convert is used.
 */
package solutions.dynamox.predict.workspace;

import app.context.ContextRepository;

import app.attachments.EntityCache;

public final class WorkspaceSynchronizerInjector {
  public static void setSession(WorkspaceSynchronizer instance, ContextRepository session) {
    instance.session = session;
  }

  public static void setDataStore(WorkspaceSynchronizer instance, EntityCache dataStore) {
    instance.dataStore = dataStore;
  }
}
