/*
 * Checked exception raised when a new session belongs to a different user than the one already
 * held. It carries both users' info.
 */
package solutions.dynamox.predict.login.iam;

import solutions.dynamox.predict.login.UserInfo;

public class IamLoginException extends Exception {

    private final UserInfo existingUser;
    private final UserInfo newUser;

    public IamLoginException(UserInfo existingUser, UserInfo newUser) {
        this.existingUser = existingUser;
        this.newUser = newUser;
    }

    public UserInfo getExistingUser() {
        return this.existingUser;
    }

    public UserInfo getNewUser() {
        return newUser;
    }
}
