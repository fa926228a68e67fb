/*
 * Sets two fields of a RouteWorkspaceFetcher whose names differ from the parameters. The project
 * repository goes into repository, and the preference store goes into sessionStore.
 */
package app.route;

import app.context.ContextRepository;
import app.roles.RoleSource;

public final class UploadMembersInjector {
  public static void injectProjectRepository(RouteWorkspaceFetcher instance,
      ContextRepository projectRepository) {
    instance.repository = projectRepository;
  }

  public static void injectPreferenceStore(RouteWorkspaceFetcher instance,
      RoleSource preferenceStore) {
    instance.sessionStore = preferenceStore;
  }
}
