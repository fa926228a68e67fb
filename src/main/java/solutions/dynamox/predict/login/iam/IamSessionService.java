/*
 * Holds the app's IAM session. Sign-in and code exchange fetch a session from the API and store
 * it, which keeps it in memory and saves it through TokenStore. A session whose uid differs from
 * the held one is parked as pending and raises IamLoginException, and it replaces the current one
 * only when commitPendingToken is called. getToken falls back to the saved session when memory is
 * empty. getAccessToken refreshes an expired or forced session in place and saves it again.
 */
package solutions.dynamox.predict.login.iam;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.login.TokenStore;

import dagger.android.DaggerService;

import io.reactivex.Observable;

import dagger.Lazy;

import session.IamApiService;
import session.IamSession;

public class IamSessionService extends DaggerService {
    private Lazy<IamApiService> apiService;
    private Context context;
    private IamSession token;
    private IamSession pendingToken;

    public IamSessionService() {}

    /**
     * This runs inside doOnNext, so a thrown IamLoginException or validation error reaches the
     * subscriber as an error and the session is not emitted. validate runs before assignment, so a
     * session that fails it is never stored.
     */
    private void storeToken(IamSession token) throws Exception {
        if (this.token != null && !token.getUserInfo().getUid().equals(this.token.getUserInfo().getUid())) {
            pendingToken = token;
            throw new IamLoginException(this.token.getUserInfo(), token.getUserInfo());
        }
        token.getRefreshRequest().validate();
        this.token = token;
        persistToken();
    }

    private void persistToken() {
        if (token != null) {
            TokenStore.getInstance(context).save(token);
        }
    }

    public void commitPendingToken() {
        token = pendingToken;
        persistToken();
    }

    public Observable<IamSession> login(String username, String password) {
        return apiService.get().authenticate(username, password).doOnNext(this::storeToken);
    }

    /** The IAM browser sign-in: the code of the redirect for a session, stored as login's is. */
    public Observable<IamSession> exchangeCode(String code, String redirectUri) {
        return apiService.get().exchangeCode(code, redirectUri).doOnNext(this::storeToken);
    }

    public IamSession getToken() {
        if (token == null && context != null) {
            token = TokenStore.getInstance(context).load();
        }
        return token;
    }

    /**
     * The refresh blocks the calling thread. A token must already be held, because isExpired is
     * called on it. One caller refreshes at a time: the refresh token is single-use.
     */
    public synchronized String getAccessToken(boolean forceRefresh) {
        if (forceRefresh || token.isExpired()) {
            // The held object is updated from the refreshed result rather than replaced, so
            // objects earlier returned by getToken stay the current session.
            IamSession t = apiService.get().refreshSession(token.getRefreshRequest()).blockingFirst();
            token.update(t);
            persistToken();
        }
        return token.getAccessToken();
    }

    /**
     * Only memory is emptied here. getToken then reloads from TokenStore whenever a context is
     * set.
     */
    public synchronized void clearToken() {
        token = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public IamSessionService(Context context, Lazy<IamApiService> apiService) {
        super();
        this.context = context;
        this.apiService = apiService;
    }
}
