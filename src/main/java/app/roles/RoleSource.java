/*
 * Source that streams roles, regardless of where they are stored.
 */
package app.roles;

import io.reactivex.Observable;

public interface RoleSource {
	Observable<HasRole> observe();
}
