/*
 * Builds AnswerUploadTask instances for Dagger. get creates the task with its no-argument
 * constructor. It then sets the Gson, OkHttpClient and Retrofit through RestSynchronizerInjector
 * and the session through AnswerMembersInjector. Every provider is read again on each get call, so
 * each task receives whatever the providers hand out at that moment.
 */
package app.route;

import app.login.AppSession;
import app.sync.RestSynchronizerInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AnswerUploadTaskFactory implements Factory<AnswerUploadTask> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppSession> sessionProvider;

  public AnswerUploadTaskFactory(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<AppSession> sessionProvider) {  
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Same as calling the constructor. It exists as a static entry point.
   */
  public static AnswerUploadTaskFactory create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<AppSession> sessionProvider) {  
    return new AnswerUploadTaskFactory(gsonProvider, okHttpProvider, retrofitProvider, sessionProvider);
  }

  /**
   * Returns a task with none of its dependencies set. Callers must inject them before use, as get
   * does.
   */
  public static AnswerUploadTask newInstance() {   
    return new AnswerUploadTask();
  }

  @Override
  public AnswerUploadTask get() {
    AnswerUploadTask instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    AnswerMembersInjector.injectSession(instance, sessionProvider.get());
    return instance;
  }
}
