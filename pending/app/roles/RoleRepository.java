package app.roles;

import io.reactivex.Observable;

/**
 * The lookup is always made with the HasRole interface, never with the concrete Role class.
 */
public class RoleRepository implements RoleSource {

	private final Class<HasRole> type;
	private final ya.b_2<Object> provider;

	public RoleRepository(ya.b_2<Object> provider) {
		this.provider = provider;
		this.type = HasRole.class;
	}

	@Override
	public Observable<HasRole> observe() {
		return ((ya.c_2) provider.g(type)
				.get()).M0();
	}
}
