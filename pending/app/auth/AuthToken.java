/*
 * Value wrapper around one token string; equals, hashCode and toString all delegate to ObjectUtils
 * on that single field, so two instances holding the same string compare equal.
 */
package app.auth;

import common.ObjectUtils;

public class AuthToken {
    private String token;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthToken)) {
            return false;
        }
        AuthToken that = (AuthToken) o;
        return ObjectUtils.equal(token, that.token);
    }


    @Override
    public int hashCode() {
        return ObjectUtils.hashCode(token);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this).add("token", token)
                .toString();
    }

    public AuthToken(String token) {
        this.token = token;
    }
}
