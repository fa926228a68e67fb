/*
 * Sets the package-private session field of a SpotAnswerUploadTask from outside the class.
 */
package app.route;

import app.login.AppSession;

public final class SpotAnswerMembersInjector {
  public static void injectSession(SpotAnswerUploadTask instance, AppSession session) {
    instance.session = session;
  }
}
