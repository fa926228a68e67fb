/*
 * Declares the REST synchronizer contract for ContextData records and adds no members.
 */
package app.context;

import app.sync.RestSynchronizer;

public interface ContextDataService extends RestSynchronizer<ContextData> {}
