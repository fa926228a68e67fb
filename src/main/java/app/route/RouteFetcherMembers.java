/*
 * Static setters that write RouteFetcher's package-private injected fields, so the factory can
 * fill them after construction.
 */
package app.route;

import app.context.ContextRepository;
import app.roles.RoleSource;

public final class RouteFetcherMembers {
  public static void setRepository(RouteFetcher instance, ContextRepository repository) {
    instance.repository = repository;
  }

  public static void setSessionStore(RouteFetcher instance, RoleSource sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
