/*
 * Declares the session contract the login screens call: sign-in through Firebase (password, custom
 * token, e-mail) or IAM (password or browser code exchange), token and header access for requests,
 * logout and data clearing. Sign-in results come back as RxJava streams, and each Completable only
 * signals success or failure.
 */
package app.login;

import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Completable;
import io.reactivex.Observable;

import session.IamSession;
import solutions.dynamox.predict.login.UserInfo;

/**
 * The signed-in session of the app, through Firebase or IAM.
 */
public interface AppSession {

    UserInfo getCurrentUser();

    void logout();

    boolean isLoggedIn();

    /** Whether requests carry a token: a user is signed in. */
    boolean isAuthenticated();

    void logoutFromContext();

    /** Drops the local data of the previous user and keeps the pending (new) IAM user. */
    void clearData();

    void commitPendingToken();

    String getAuthHeader(boolean refreshToken);

    /** The Authorization header value of the session, a new one when refreshToken is set. */
    String getToken(boolean refreshToken);

    Observable<IamSession> loginWithIam(String username, String password);

    Observable<FirebaseUser> loginWithFirebase(String username, String password);

    /**
     * No item reaches subscribers, because an RxJava 2 Observable cannot emit null and Void has no
     * other value. Callers act on completion or error.
     */
    Observable<Void> loginWithCustomToken(String customToken);

    /** E-mail and password sign-in: emits the signed-in user. */
    Observable<FirebaseUser> signInWithEmail(String email, String password);

    /** Exchanges the code of the IAM browser sign-in for a session. */
    Completable exchangeCode(String code, String redirectUri);

    /** Sends the password-reset e-mail to the address. */
    Completable sendPasswordReset(String email);
}
