/*
 * Builds the Retrofit proxy for RetrofitLoginService once and exposes its IAM calls as Observables
 * of IamSession. Password login and code exchange both send iamLogin and differ only in the
 * IamLoginRequest they build; refresh goes to iamRefreshToken.
 */
package session;

import app.login.IamLoginRequest;

import io.reactivex.Observable;

import retrofit2.Retrofit;

import solutions.dynamox.predict.login.iam.RetrofitLoginService;

/**
 * The IAM endpoints of the server, over {@link RetrofitLoginService}.
 */
public class IamApiService {
    private final RetrofitLoginService service;

    public IamApiService(Retrofit retrofit) {
        this.service = retrofit.create(RetrofitLoginService.class);
    }

    public Observable<IamSession> authenticate(String username, String password) {
        return service.iamLogin(IamLoginRequest.withPassword(username, password));
    }

    public Observable<IamSession> exchangeCode(String code, String redirectUri) {
        return service.iamLogin(IamLoginRequest.withCode(code, redirectUri));
    }

    /**
     * The request goes out as given; this method does not call validate().
     */
    public Observable<IamSession> refreshSession(IamRefreshRequest request) {
        return service.iamRefreshToken(request);
    }
}
