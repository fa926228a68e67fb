/*
 * Static setters that write SessionManager's protected fields directly; they work because both
 * classes share a package, and they do no null checks.
 */
package solutions.dynamox.predict.login;

import android.content.Context;

import solutions.dynamox.predict.login.iam.IamSessionService;
import solutions.dynamox.predict.util.NotificationHelper;

public final class SessionManagerInjector {
  public static void injectFirebase(SessionManager instance, FireBaseRX firebase) {
    instance.firebase = firebase;
  }

  public static void injectIamService(SessionManager instance, IamSessionService iamService) {
    instance.iamService = iamService;
  }

  public static void injectContext(SessionManager instance, Context context) {
    instance.context = context;
  }

  public static void injectStorage(SessionManager instance, NotificationHelper storage) {
    instance.storage = storage;
  }
}
