/*
 * Reads every stored role from a reactive requery store and streams the results.
 */
package app.roles;

import io.reactivex.Observable;

public class RoleRepository implements RoleSource {

	private final Class<HasRole> type;
	private final io.requery.reactivex.ReactiveEntityStore<Object> provider;

	public RoleRepository(io.requery.reactivex.ReactiveEntityStore<Object> provider) {
		this.provider = provider;
		this.type = HasRole.class;
	}

	@Override
	public Observable<HasRole> observe() {
		// The select result is cast to the reactive result type to get its observable form; the
		// query is built anew on each call.
		return ((io.requery.reactivex.ReactiveResult) provider.select(type)
				.get()).observable();
	}
}
