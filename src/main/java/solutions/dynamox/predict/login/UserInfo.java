package solutions.dynamox.predict.login;

import com.google.firebase.auth.FirebaseUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Basic information about the signed-in user.
 */
public class UserInfo implements Serializable {

  @Expose
  @SerializedName("email")
  private final String email;

  @Expose
  @SerializedName("displayName")
  private final String displayName;

  @Expose
  @SerializedName("uid")
  private final String uid;

  /**
   * Not final, because withIamAuth sets it after construction.
   */
  private SessionManager.AuthType authType;

  /**
   * Instantiates a new User info.
   *
   * @param email       the email
   * @param displayName the display name
   * @param uid         the uid
   * @param authType    the auth type
   */
  @SuppressWarnings("WeakerAccess")
  public UserInfo(String email, String displayName, String uid, SessionManager.AuthType authType) {
    this.email = email;
    this.displayName = displayName;
    this.uid = uid;
    this.authType = authType;
  }

  /**
   * Instantiate UserInfo with Firebase authentication
   */
  public static UserInfo fromFirebaseUser(FirebaseUser fUser) {
    // A null fUser throws NullPointerException.
    return new UserInfo(fUser.getEmail(), fUser.getDisplayName(), fUser.getUid(), SessionManager.AuthType.FIREBASE);
  }

  /**
   * Marks the given info as authenticated through IAM
   */
  public static UserInfo withIamAuth(UserInfo iamInfo) {
    // Mutates and returns the same object; no copy is made.
    iamInfo.authType = SessionManager.AuthType.IAM;
    return iamInfo;
  }

  /**
   * Get auth type auth type.
   *
   * @return the auth type
   */
  public SessionManager.AuthType getAuthType() {
    return authType;
  }


  /**
   * Gets user name.
   *
   * @return the user name
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * Gets user email.
   *
   * @return the user email
   */
  public String getEmail() {
    return email;
  }

  /**
   * Gets uuid.
   *
   * @return the uuid
   */
  public String getUid() {
    return uid;
  }
}
