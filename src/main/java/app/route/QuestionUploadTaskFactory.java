/*
 * Builds QuestionUploadTask instances for Dagger. get creates the task with its no-argument
 * constructor. It then sets the Gson, OkHttpClient and Retrofit through RestSynchronizerInjector,
 * and the project repository, upload repository, spot repository and preference store through
 * QuestionMembersInjector. Every provider is read again on each get call, so the providers'
 * scoping decides whether tasks share these collaborators. The constructor and create take the
 * seven providers in the same order, so adding a dependency means updating both signatures, the
 * fields and get together.
 */
package app.route;

import app.assessment.CartService;
import app.assessment.QuestionSource;
import app.context.ContextRepository;
import app.roles.RoleSource;
import app.sync.RestSynchronizerInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class QuestionUploadTaskFactory implements Factory<QuestionUploadTask> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ContextRepository> projectRepositoryProvider;

  private final Provider<CartService> uploadRepositoryProvider;

  private final Provider<QuestionSource> spotRepositoryProvider;

  private final Provider<RoleSource> preferenceStoreProvider;

  public QuestionUploadTaskFactory(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<ContextRepository> projectRepositoryProvider,
      Provider<CartService> uploadRepositoryProvider,
      Provider<QuestionSource> spotRepositoryProvider,
      Provider<RoleSource> preferenceStoreProvider) {  
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
    this.retrofitProvider = retrofitProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.spotRepositoryProvider = spotRepositoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Static equivalent of the constructor. The argument order must match the constructor's.
   */
  public static QuestionUploadTaskFactory create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Retrofit> retrofitProvider,
      Provider<ContextRepository> projectRepositoryProvider,
      Provider<CartService> uploadRepositoryProvider,
      Provider<QuestionSource> spotRepositoryProvider,
      Provider<RoleSource> preferenceStoreProvider) {  
    return new QuestionUploadTaskFactory(gsonProvider, okHttpProvider, retrofitProvider, projectRepositoryProvider, uploadRepositoryProvider, spotRepositoryProvider, preferenceStoreProvider);
  }

  /**
   * Returns a task with all collaborators null. Fetching a page on such a task fails at the first
   * repository call, so get or equivalent injection must come first.
   */
  public static QuestionUploadTask newInstance() {   
    return new QuestionUploadTask();
  }

  @Override
  public QuestionUploadTask get() {
    QuestionUploadTask instance = newInstance();
    RestSynchronizerInjector.setGson(instance, gsonProvider.get());
    RestSynchronizerInjector.setHttpClient(instance, okHttpProvider.get());
    RestSynchronizerInjector.setRetrofit(instance, retrofitProvider.get());
    // The project repository and preference store are read as soon as a page is requested, and the
    // upload repository is used for every media entry. All must be set before the task is handed
    // out.
    QuestionMembersInjector.injectProjectRepository(instance, projectRepositoryProvider.get());
    QuestionMembersInjector.injectUploadRepository(instance, uploadRepositoryProvider.get());
    QuestionMembersInjector.injectSpotRepository(instance, spotRepositoryProvider.get());
    QuestionMembersInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
    return instance;
  }
}
