/*
 * Builds ImageUploadTask instances for Dagger. get creates the task with its no-argument
 * constructor, then fills it in two steps. First, RestSynchronizerInjector sets the Gson,
 * OkHttpClient and Retrofit that the base class needs. Second, ImageMembersInjector sets the
 * session and the upload repository. Each provider is asked again on every get call, so scoping of
 * the providers decides whether tasks share these objects.
 */
package app.route;

import app.assessment.CartService;
import app.login.AppSession;
import app.sync.RestSynchronizerInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ImageUploadTaskFactory implements Factory<ImageUploadTask> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppSession> sessionProvider;

  private final Provider<CartService> uploadRepositoryProvider;

  public ImageUploadTaskFactory(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<AppSession> sessionProvider, Provider<CartService> uploadRepositoryProvider) {  
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor. It takes the same five providers in the same order.
   */
  public static ImageUploadTaskFactory create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<AppSession> sessionProvider, Provider<CartService> uploadRepositoryProvider) {  
    return new ImageUploadTaskFactory(gsonProvider, okHttpProvider, retrofitProvider, sessionProvider, uploadRepositoryProvider);
  }

  /**
   * Returns a bare task with all injected fields null. Only get fills them.
   */
  public static ImageUploadTask newInstance() {   
    return new ImageUploadTask();
  }

  @Override
  public ImageUploadTask get() {
    ImageUploadTask instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    ImageMembersInjector.injectSession(instance, sessionProvider.get());
    // The repository is needed for the missing-file path, which deletes the answer instead of
    // uploading.
    ImageMembersInjector.injectUploadRepository(instance, uploadRepositoryProvider.get());
    return instance;
  }
}
