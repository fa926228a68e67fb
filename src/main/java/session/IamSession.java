/*
 * Carries an IAM session that Gson fills from its @Expose fields; callers check isExpired, send
 * getRefreshRequest, and pass the refreshed session to update, which changes this object in place.
 */
package session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import solutions.dynamox.predict.login.UserInfo;

/**
 * An IAM session as the IAM endpoints return it: access and refresh tokens, when the access token
 * expires (milliseconds since the epoch), and the user.
 */
public class IamSession implements Serializable {
    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;

    @Expose
    @SerializedName("expiresAt")
    private long expiresAt;

    @Expose
    @SerializedName("user")
    private UserInfo userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Expiry counts from the exact millisecond, and an expiresAt that was never set (0) reads as
     * expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    public IamRefreshRequest getRefreshRequest() {
        return new IamRefreshRequest(refreshToken, userInfo == null ? null : userInfo.getUid());
    }

    /** Takes the tokens of a refreshed session; the user stays. */
    public void update(IamSession refreshed) {
        this.accessToken = refreshed.accessToken;
        // A refresh reply without a refresh token keeps the old one for the next refresh.
        if (refreshed.refreshToken != null) {
            this.refreshToken = refreshed.refreshToken;
        }
        this.expiresAt = refreshed.expiresAt;
    }
}
