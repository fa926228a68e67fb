/*
 * Gson writes the two fields under the names refreshToken and uid. @Expose keeps them when the
 * Gson is built to exclude fields without that annotation.
 */
package session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the IAM token refresh. */
public class IamRefreshRequest {
    @Expose
    @SerializedName("refreshToken")
    private final String refreshToken;

    @Expose
    @SerializedName("uid")
    private final String uid;

    public IamRefreshRequest(String refreshToken, String uid) {
        this.refreshToken = refreshToken;
        this.uid = uid;
    }

    /** A session that can't be refreshed is refused. */
    public void validate() {
        // Null and empty both fail, so validate passes only when both values have at least one
        // character.
        if (refreshToken == null || refreshToken.isEmpty() || uid == null || uid.isEmpty()) {
            throw new IllegalStateException("IAM session without refresh token or user");
        }
    }
}
