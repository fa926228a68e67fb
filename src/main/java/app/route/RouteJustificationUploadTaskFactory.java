/*
 * Builds RouteJustificationUploadTask instances for Dagger. get creates the task with its
 * no-argument constructor. It then sets the Gson, OkHttpClient and Retrofit through
 * RestSynchronizerInjector, and the session and project repository through
 * RouteJustificationMembersInjector. Every provider is read again on each get call, so each task
 * gets whatever the providers hand out at that moment. The constructor and create take the five
 * providers in the same order, and the two must stay in step.
 */
package app.route;

import app.context.ContextRepository;
import app.login.AppSession;
import app.sync.RestSynchronizerInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RouteJustificationUploadTaskFactory implements Factory<RouteJustificationUploadTask> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppSession> sessionProvider;

  private final Provider<ContextRepository> projectRepositoryProvider;

  public RouteJustificationUploadTaskFactory(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<AppSession> sessionProvider,
      Provider<ContextRepository> projectRepositoryProvider) {  
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor. Its argument order must match the constructor's.
   */
  public static RouteJustificationUploadTaskFactory create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<AppSession> sessionProvider,
      Provider<ContextRepository> projectRepositoryProvider) {  
    return new RouteJustificationUploadTaskFactory(gsonProvider, okHttpProvider, retrofitProvider, sessionProvider, projectRepositoryProvider);
  }

  /**
   * Returns a task whose session and repository are null until injected, as get does.
   */
  public static RouteJustificationUploadTask newInstance() {   
    return new RouteJustificationUploadTask();
  }

  @Override
  public RouteJustificationUploadTask get() {
    RouteJustificationUploadTask instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    RouteJustificationMembersInjector.injectSession(instance, sessionProvider.get());
    RouteJustificationMembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
    return instance;
  }
}
