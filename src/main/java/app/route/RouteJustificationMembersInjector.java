/*
 * Writes the session and project repository into a RouteJustificationUploadTask. The session field
 * is package-private, and the repository field is also public.
 */
package app.route;

import app.context.ContextRepository;
import app.login.AppSession;

public final class RouteJustificationMembersInjector {
  public static void injectSession(RouteJustificationUploadTask instance, AppSession session) {
    instance.session = session;
  }

  public static void injectProjectRepository(RouteJustificationUploadTask instance,
      ContextRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }
}
