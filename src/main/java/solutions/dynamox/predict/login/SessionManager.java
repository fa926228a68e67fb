package solutions.dynamox.predict.login;

import android.content.Context;
import android.content.Intent;

import app.config.AppConstants;

import session.IamSession;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.File;

import com.google.firebase.auth.FirebaseUser;

import logging.Logger;

import app.login.AppSession;
import app.login.TokenStore;

import solutions.dynamox.predict.login.iam.IamSessionService;
import solutions.dynamox.predict.splash.SplashActivity;
import solutions.dynamox.predict.support.rest.controller.PushController;
import solutions.dynamox.predict.util.NotificationHelper;

import alarm.AlarmScheduler;
import app.sync2.SyncPreferences;

/**
 * Tracks whether Firebase or IAM produced the session. SessionManagerInjector sets the fields
 * after construction, so they are null until then.
 */
public class SessionManager implements AppSession {

  protected FireBaseRX                                            firebase;
  protected IamSessionService                                     iamService;
  protected Context                                               context;
  protected NotificationHelper                                    storage;

  /**
   * The current auth.
   */
  private AuthType currentAuth = null;


  SessionManager() {
  }

  /**
   * Stop services associated with Sync and ensure Sync will not start back again
   */
  private void abortSync () {
    Logger.d("Aborting Sync");

    Intent intent = new Intent(context, PushController.class);
    // Sync is stopped and disabled before the database is deleted, so it neither runs against nor
    // recreates the deleted data.
    context.stopService(intent);

    AlarmScheduler.schedule(context, false);
  }

  /**
   * Delete Predict database.
   */
  private void deleteDatabase() {
    try {
      File dbFile = context.getDatabasePath(AppConstants.databaseFileName);
      // A failure is only logged, and logout carries on.
      deleteRecursively(dbFile);
    }
    catch (Exception e) {
      Logger.e(e);
    }
  }

  /**
   * Deletes a file, or a directory with all its content.
   */
  private static boolean deleteRecursively(File file) {
    if (file != null && file.isDirectory()) {
      // file.list() can return null on an I/O error. The resulting exception is caught and logged
      // by deleteDatabase.
      for (String child : file.list()) {
        // Stops at the first failure and leaves the remaining entries in place.
        if (!deleteRecursively(new File(file, child)))
          return false;
      }
      return file.delete();
    }
    else if (file != null && file.isFile()) {
      return file.delete();
    }
    else {
      // A missing path counts as a failed deletion.
      return false;
    }
  }


  /**
   * Sets authentication.
   */
  private void setFirebaseAuth() throws Exception {
    currentAuth = AuthType.FIREBASE;
  }

  /**
   * Sets IAM authentication
   */
  private void setIamAuth() throws Exception {
    currentAuth = AuthType.IAM;
  }


  /**
   * Type of authentication used to authenticate
   */
  @SuppressWarnings("JavaDoc")
  public enum AuthType {
    FIREBASE,
    IAM
  }

  private void navigateToSplash(boolean terminateSession) {
    Intent intent = new Intent(context, SplashActivity.class);

    if (terminateSession) {
      // Tells SplashActivity that an IAM session was ended.
      intent.putExtra("IAM_LOGOUT", 1);
    }

    // We are trying to clear everything here
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // NEW_TASK is required because the injected context need not be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


    context.startActivity(intent);
    // Ends the process, so nothing placed after a navigateToSplash call ever runs.
    System.exit(0);
  }

  /**
   * Get current user info
   */
  @Override
  public UserInfo getCurrentUser() {
    if (currentAuth == AuthType.FIREBASE) {
      // If Firebase has no current user, fromFirebaseUser throws NullPointerException.
      return UserInfo.fromFirebaseUser(firebase.getFirebaseAuth().getCurrentUser());
    }
    else if (currentAuth == AuthType.IAM) {
      return UserInfo.withIamAuth(iamService.getToken().getUserInfo());
    }
    else {
      // No sign-in in this process yet (a restored task, a notice): isLoggedIn finds the stored session.
      return isLoggedIn() ? getCurrentUser() : null;
    }
  }

  /**
   * Logs out predict by wiping out tokens logging out from IAM or Firebase, and clearing all cached data in local storage.
   */
  @Override
  public void logout() {
    Logger.d("LOGOUT");

    abortSync ();

    storage.cancelAll();
    deleteDatabase();

    SyncPreferences.getInstance(context).clear3();

    // Resolves the auth type from the stored session when no sign-in in this process has set it.
    if (currentAuth == null)
      isLoggedIn();
    // For a known auth type this ends the process. With no session at all it clears nothing and
    // does not navigate.
    softLogout();
  }

  /**
   * Checks if an user is logged in either by firebase or IAM
   */
  @Override
  public boolean isLoggedIn() {
    if (currentAuth == AuthType.FIREBASE)
      return firebase.getFirebaseAuth().getCurrentUser() != null;
    else if (currentAuth == AuthType.IAM)
      return iamService.getToken() != null;

      // Otherwise we check both regardless.
    else {
      // IAM is checked first, so when both sessions exist IAM wins, and the result is cached in
      // currentAuth.
      if (iamService.getToken() != null) {
        this.currentAuth = AuthType.IAM;
        return true;
      }
      else if (firebase.getFirebaseAuth().getCurrentUser() != null) {
        this.currentAuth = AuthType.FIREBASE;
        return true;
      }
      return false;
    }
  }

  /**
   * Logs out from the current context and returns to the splash screen
   */
  @SuppressWarnings("ConstantConditions")
  @Override
  public void logoutFromContext() {
    Logger.d("Context LOGOUT");

    abortSync ();

    deleteDatabase();
    SyncPreferences.getInstance(context).clear3();
    navigateToSplash(false);

  }

  @Override
  public void commitPendingToken () {
    iamService.commitPendingToken();
  }

  @Override
  @SuppressWarnings("MagicNumber")
  public String getAuthHeader(boolean refreshToken) {
    if (currentAuth == AuthType.FIREBASE) {
      String token = firebase.getToken(refreshToken);
      // A failed token fetch gives a null header, not "Bearer null".
      return token != null ? "Bearer " + token : null;
    }
    else if (currentAuth == AuthType.IAM) {
      String token = iamService.getAccessToken(refreshToken);
      if (token != null) {
        return "Bearer " + token;
      }
    }
    return null;
  }

  /**
   * Logs in through IAM.
   */
  @Override
  public Observable<IamSession> loginWithIam(String username, String password) {
    // The auth type is recorded only when the IAM stream completes.
    return iamService.login(username, password).doOnComplete(this::setIamAuth);

  }

  /**
   * Logs in through Firebase.
   */
  @Override
  public Observable<FirebaseUser>  loginWithFirebase(String username, String password) {
    return firebase.signInWithEmailAsync(username, password).doOnComplete(this::setFirebaseAuth);
  }

  /**
   * Logs in through Firebase using a custom token.
   */
  @Override
  public Observable<Void> loginWithCustomToken(String customToken) {
    // Leaves currentAuth unset; isLoggedIn detects the Firebase session later.
    return firebase.signInWithCustomTokenAsync(customToken);
  }

  /**
   * Logs out the current user from predict only by clearing token in case of Firebase and IAM and returns SplashActivity
   */
  @SuppressWarnings("ConstantConditions")
  public void softLogout() {
    Logger.d("SOFT LOGOUT");

    if (currentAuth == AuthType.FIREBASE) {
      firebase.signOut();
      TokenStore.getInstance(context).clear();
      navigateToSplash(false);

    }
    else if (currentAuth == AuthType.IAM) {
      iamService.clearToken();
      TokenStore.getInstance(context).clear();
      navigateToSplash(true);
    }
  }

  @Override
  public boolean isAuthenticated() {
    return isLoggedIn();
  }

  @Override
  public String getToken(boolean refreshToken) {
    return getAuthHeader(refreshToken);
  }

  /**
   * Drops the previous user's local data (as logout does, without signing out) and keeps the new
   * IAM user that the sign-in left pending.
   */
  @Override
  public void clearData() {
    abortSync();
    storage.cancelAll();
    deleteDatabase();
    SyncPreferences.getInstance(context).clear3();
    commitPendingToken();
  }

  @Override
  public Observable<FirebaseUser> signInWithEmail(String email, String password) {
    return loginWithFirebase(email, password).doOnNext(user -> setFirebaseAuth());
  }

  @Override
  public Completable exchangeCode(String code, String redirectUri) {
    return iamService.exchangeCode(code, redirectUri).doOnComplete(this::setIamAuth).ignoreElements();
  }

  @Override
  public Completable sendPasswordReset(String email) {
    return Completable.create(emitter -> firebase.getFirebaseAuth().sendPasswordResetEmail(email)
      .addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          emitter.onComplete();
        }
        else {
          emitter.tryOnError(task.getException());
        }
      }));
  }
}
