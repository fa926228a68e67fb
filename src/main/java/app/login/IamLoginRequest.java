/*
 * Builds the JSON body of the IAM sign-in in one of two shapes: withPassword fills username and
 * password, withCode fills the sign-in code and redirect URI, and the other pair is left null.
 */
package app.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the IAM sign-in: a user name and password, or the code of the browser sign-in. */
public class IamLoginRequest {
    @Expose
    @SerializedName("username")
    private final String username;

    @Expose
    @SerializedName("password")
    private final String password;

    @Expose
    @SerializedName("code")
    private final String code;

    @Expose
    @SerializedName("redirectUri")
    private final String redirectUri;

    /**
     * Private, so a request can only come from the two factories, which keeps each body to exactly
     * one filled pair of fields.
     */
    private IamLoginRequest(String username, String password, String code, String redirectUri) {
        this.username = username;
        this.password = password;
        this.code = code;
        this.redirectUri = redirectUri;
    }

    public static IamLoginRequest withPassword(String username, String password) {
        return new IamLoginRequest(username, password, null, null);
    }

    public static IamLoginRequest withCode(String code, String redirectUri) {
        return new IamLoginRequest(null, null, code, redirectUri);
    }
}
