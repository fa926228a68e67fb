package app.roles;

/**
 * Each get() builds a new RoleRepository from the provider's current value; nothing is cached
 * here.
 */
public final class RoleRepositoryProvider implements j9.d_2<RoleRepository> {
	private final eb.a_2<ya.b_2<Object>> provider;

	public RoleRepositoryProvider(eb.a_2<ya.b_2<Object>> provider) {
		this.provider = provider;
	}

	public static RoleRepositoryProvider create(eb.a_2<ya.b_2<Object>> provider) {
		return new RoleRepositoryProvider(provider);
	}

	/**
	 * Static factory so callers can build a repository without an instance of this provider.
	 */
	public static RoleRepository newRepository(ya.b_2<Object> provider) {
		return new RoleRepository(provider);
	}

	@Override
	public RoleRepository get() {
		return newRepository(provider.get());
	}
}
