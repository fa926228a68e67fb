/*
 * Gives activities a small layer over AppSession: two logout paths that can each start a target
 * activity afterwards, plus access checks. Both access checks rest only on whether the session is
 * logged in.
 */
package solutions.dynamox.predict.login;

import android.app.Activity;
import android.content.Intent;

import app.login.AppSession;

public class SessionGuard {
  private final AppSession session;

  public SessionGuard(AppSession session) {
    this.session = session;
  }

  public <A extends Activity> void logoutFromContextAndStart (A activity, Class<?> targetClass) {
    session.logoutFromContext();

    // The logout runs even when the activity or target class is null; only the navigation is
    // skipped.
    if (targetClass != null && activity != null) {
      Intent intent = new Intent(activity, targetClass);
      activity.startActivity(intent);
    }
  }

  public UserInfo getCurrentUser () {
    return session.getCurrentUser();
  }

  /**
   * Signs out the current user, then starts the given activity.
   */
  public <A extends Activity> void logoutAndStart (A activity, Class<?> targetClass) {
    session.logout();

    if (targetClass != null && activity != null) {
      Intent intent = new Intent(activity, targetClass);
      activity.startActivity(intent);
    }
  }

  public void requireAccess(Object value, String access) throws IllegalAccessException {
    // Throws when no user is logged in, because hasAccess returns false in that case.
    if(!this.hasAccess(value, access, null)) throw new IllegalAccessException();
  }

  /**
   * The value, access and redirectActivity arguments are ignored; the result is
   * session.isLoggedIn().
   */
  @SuppressWarnings({"SameReturnValue", "unused", "WeakerAccess"})
  public <T extends Activity> boolean hasAccess(Object value, String access, Class<T> redirectActivity) {
    //TODO: role and specality check
    return session.isLoggedIn();
  }
}
