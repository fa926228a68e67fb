/*
 * Dagger factory for the role repository: each get call pulls the current store from the injected
 * provider and wraps it in a brand-new repository. The static helpers let generated code create
 * the factory or a repository without calling the constructors directly.
 */
package app.roles;

public final class RoleRepositoryProvider implements dagger.internal.Factory<RoleRepository> {
	private final javax.inject.Provider<io.requery.reactivex.ReactiveEntityStore<Object>> provider;

	public RoleRepositoryProvider(javax.inject.Provider<io.requery.reactivex.ReactiveEntityStore<Object>> provider) {
		this.provider = provider;
	}

	public static RoleRepositoryProvider create(javax.inject.Provider<io.requery.reactivex.ReactiveEntityStore<Object>> provider) {
		return new RoleRepositoryProvider(provider);
	}

	public static RoleRepository newRepository(io.requery.reactivex.ReactiveEntityStore<Object> provider) {
		return new RoleRepository(provider);
	}

	@Override
	public RoleRepository get() {
		return newRepository(provider.get());
	}
}
