/*
 * Dagger factory for WorkspaceFetcher: it builds the fetcher with its no-argument constructor,
 * then fills five dependencies by field injection. Gson, the OkHttp client and Retrofit go through
 * RestSynchronizerInjector, and the RoleSource and ContextRepository through WorkspaceInjector.
 */
package app.workspace;

import okhttp3.OkHttpClient;

import app.sync.RestSynchronizerInjector;

import retrofit2.Retrofit;

import solutions.dynamox.predict.workspace.WorkspaceFetcher;

import app.roles.RoleSource;

import app.context.ContextRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WorkspaceProvider implements Factory<WorkspaceFetcher> {

    private final Provider<com.google.gson.Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Supplies the RoleSource that ends up in the fetcher's workspaceStore field.
     */
    private final Provider<RoleSource> repositoryProvider;

    private final Provider<ContextRepository> settingsProvider;

    /**
     * Keeps the providers only; each get() resolves all five again.
     */
    public WorkspaceProvider(Provider<com.google.gson.Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider, Provider<RoleSource> repositoryProvider, Provider<ContextRepository> settingsProvider) {
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.retrofitProvider = retrofitProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WorkspaceProvider create(Provider<com.google.gson.Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider, Provider<RoleSource> repositoryProvider, Provider<ContextRepository> settingsProvider) {
        return new WorkspaceProvider(gsonProvider, okHttpClientProvider, retrofitProvider, repositoryProvider, settingsProvider);
    }

    /**
     * Returns a fetcher with none of the five dependencies set; get() fills them in.
     */
    public static WorkspaceFetcher createWorkspace() {
        return new WorkspaceFetcher();
    }

    @Override
    public WorkspaceFetcher get() {
        WorkspaceFetcher workspaceFetcher = createWorkspace();
        // All three REST dependencies are set before the workspace-specific ones, and every setter
        // runs before the fetcher is returned, so no caller of get() sees a half-built instance.
        RestSynchronizerInjector.setGson(workspaceFetcher, this.gsonProvider.get());
        RestSynchronizerInjector.setHttpClient(workspaceFetcher, this.okHttpClientProvider.get());
        RestSynchronizerInjector.setRetrofit(workspaceFetcher, this.retrofitProvider.get());
        WorkspaceInjector.setOwner(workspaceFetcher, this.repositoryProvider.get());
        WorkspaceInjector.setSettings(workspaceFetcher, this.settingsProvider.get());
        return workspaceFetcher;
    }
}
