package solutions.dynamox.predict.login;

import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import dagger.android.DaggerService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * The type Fire base rx used to wrap the asynchronous firebase calls in a reactive layer.
 */
public class FireBaseRX extends DaggerService implements OnCompleteListener, OnSuccessListener<GetTokenResult> {

  /**
   * Replaced on every getToken call. fetchTokenAsync binds to whichever instance is current when
   * it is called.
   */
  private SingleSubject<String> tokenSubject = SingleSubject.create();
  private PublishSubject<FirebaseUser> authSubject = PublishSubject.create();


  private final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();


  /**
   * Auth event to sign in with email.
   */
  private void authEventToSignInWithEmail(String userName, String password, Disposable d) throws Exception {
    // The result arrives in onComplete(Task), which reports to the authSubject current at that
    // moment.
    firebaseAuth.signInWithEmailAndPassword(userName, password).addOnCompleteListener(this);
  }

  /**
   * Handle token error.
   */
  private void handleTokenError(Throwable t) throws Exception {
    Logger.e(t, "Firebase Token Error");
    tokenSubject.onError(t);
  }

  /**
   * Request token.
   *
   * @param forceRefresh whether the token should be refreshed
   */
  private void requestToken(boolean forceRefresh, Disposable disposable) throws Exception {
    // With nobody signed in, getCurrentUser() returns null and this throws. RxJava passes that
    // exception to the subscriber as an error, so getToken returns null.
    firebaseAuth.getCurrentUser()
      .getIdToken(forceRefresh)
      .addOnSuccessListener(this);
  }

  /**
   * Notify task result.
   *
   * @param source    the subject to notify
   * @param task      the finished task
   * @param <Subject> the type parameter
   */
  private static <Subject> void notifyTaskResult(PublishSubject<Subject> source, Task<?> task) {
    // On success the subject only completes and emits no value, so the custom-token
    // Observable<Void> finishes empty.
    if (task.isSuccessful()) {
      if (source.hasObservers())
        source.onComplete();
    }
    else {
      Logger.e(task.getException());
      if (source.hasObservers())
        source.onError(Objects.requireNonNull(task.getException()));
    }
  }

  /**
   * Auth event to sign in with custom token.
   *
   * @param customToken the custom token
   * @param source      the subject to notify
   */
  @SuppressWarnings("unchecked")
  private void authEventToSignInWithCustomToken(String customToken, PublishSubject source, Disposable disposable) throws Exception {
    firebaseAuth
      .signInWithCustomToken(customToken)
      .addOnCompleteListener(task -> notifyTaskResult(source, task));
  }

  @SuppressWarnings({"MagicNumber", "ThrowableNotThrown", "NestedTryStatement", "ProhibitedExceptionDeclared"})
  @Override
  public void onComplete(Task task) {
    // Shared by every email sign-in through this listener. It reports to the authSubject current
    // at completion, not necessarily the one the caller subscribed to.
    if (task.isSuccessful()) {
      FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
      Logger.d("UUID result = %s", firebaseUser.getUid());

      if (authSubject.hasObservers()) {
        authSubject.onNext(firebaseUser);
        authSubject.onComplete();
      }
    }
    else {
      Logger.e(task.getException());
      if (authSubject.hasObservers()) {
        authSubject.onError(task.getException());
      }
    }
  }

  /**
   * Sign in with email and password.
   */
  @SuppressWarnings("MagicNumber")
  public Observable<FirebaseUser> signInWithEmailAsync(String username, String password) {
    // A fresh subject per call keeps an earlier result or error from reaching this sign-in.
    authSubject = PublishSubject.create();
    // The sign-in starts only on subscription, and each subscription starts another one. With no
    // answer within 30 seconds the stream fails with a TimeoutException.
    return authSubject.timeout(30, TimeUnit.SECONDS).doOnSubscribe(disposable -> {
      authEventToSignInWithEmail(username, password, disposable);
    });
  }

  /**
   * get FirebaseAuth
   *
   * @return FirebaseAuth
   */
  public FirebaseAuth getFirebaseAuth() {
    return firebaseAuth;
  }

  /**
   * get current user token
   *
   * @return the token, or null on failure
   */
  @SuppressWarnings("MagicNumber")
  public String getToken(boolean refreshToken) {
    try {
      // Serialises callers so another thread cannot replace tokenSubject between this creation and
      // the wait. blockingGet holds the calling thread for up to 30 seconds.
      synchronized (this) { // lock
        tokenSubject = SingleSubject.create();
        return fetchTokenAsync(refreshToken).blockingGet();
      }
    }
    catch (Exception error) {
      Logger.e(error);
      Logger.w("Fail to get token, return null ");
      // Any failure, including a timeout or a null token, ends here as null, and getAuthHeader
      // turns that into a null header.
      return null;
    }
  }

  /**
   * Requests the token of the current user.
   *
   * @return the token
   */
  public Single<String> fetchTokenAsync(boolean forceRefresh) {
    return tokenSubject.timeout(30, TimeUnit.SECONDS)
      .doOnError(this::handleTokenError)
      .doOnSubscribe(d -> requestToken(forceRefresh, d));
  }

  /**
   * user sign out
   */
  public void signOut() {
    firebaseAuth.signOut();

    // Pause briefly after signing out
    try {
      // Blocks the calling thread for one second.
      Thread.sleep(1000);
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  @SuppressWarnings({"MagicNumber"})
  public void onSuccess(GetTokenResult getTokenResult) {

    String token = getTokenResult.getToken();

    java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.getDefault());
    // The expiration timestamp is in seconds, and Date takes milliseconds: 1700000000 becomes
    // 1700000000000. The long multiplication cannot overflow at these magnitudes.
    Logger.d("Token success, exp date %s", format.format(new java.util.Date(getTokenResult.getExpirationTimestamp() * 1000)));

    if (token != null) {
      tokenSubject.onSuccess(token);
    }
    else {
      tokenSubject.onError(new NullPointerException("token null"));
    }
  }

  /**
   * Sign in with custom token async
   */
  public Observable<Void> signInWithCustomTokenAsync(String customToken) {
    // Each call gets its own subject and passes it explicitly, so custom-token sign-ins share no
    // state with each other or with email sign-in.
    PublishSubject<Void> e = PublishSubject.create();

    return e.doOnSubscribe(disposable -> {
      authEventToSignInWithCustomToken(customToken, e, disposable);
    });

  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; bind requests receive null.
    return null;
  }


}
