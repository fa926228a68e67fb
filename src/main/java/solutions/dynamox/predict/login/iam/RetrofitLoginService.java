/*
 * Retrofit endpoints for IAM sign-in and session refresh. Each posts a JSON body and emits the
 * IamSession the server returns.
 */
package solutions.dynamox.predict.login.iam;

import app.login.IamLoginRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import session.IamRefreshRequest;
import session.IamSession;

public interface RetrofitLoginService {

    @POST("pra/v4/Providers/iamLogin")
    @Headers("Content-type: application/json")
    Observable<IamSession> iamLogin(@Body IamLoginRequest loginRequest);

    @POST("pra/v4/Providers/iamRefreshToken")
    @Headers("Content-type: application/json")
    Observable<IamSession> iamRefreshToken(@Body IamRefreshRequest refreshRequest);
}
