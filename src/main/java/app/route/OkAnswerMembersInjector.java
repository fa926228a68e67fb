/*
 * Sets the package-private session field of an OkAnswerUploadTask from outside the class.
 */
package app.route;

import app.login.AppSession;

public final class OkAnswerMembersInjector {
  public static void injectSession(OkAnswerUploadTask instance, AppSession session) {
    instance.session = session;
  }
}
