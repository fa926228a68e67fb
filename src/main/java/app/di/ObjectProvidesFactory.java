/*
 * Dagger factory for the requery ReactiveEntityStore: get() fetches a Context and a Gson from its
 * providers and passes both to AppModule.provideDao, throwing NullPointerException if that returns
 * null.
 */
package app.di;

import android.content.Context;

import io.requery.reactivex.ReactiveEntityStore;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObjectProvidesFactory implements Factory<ReactiveEntityStore<Object>> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ObjectProvidesFactory(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ObjectProvidesFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ObjectProvidesFactory(module, contextProvider, gsonProvider);
  }

  public static ReactiveEntityStore<Object> provideObject(AppModule module, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        module.provideDao(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReactiveEntityStore<Object> get() {
    // The Context is resolved before Gson; nothing is cached here, so whether each get() opens a
    // new store is up to provideDao.
    return provideObject(module, contextProvider.get(), gsonProvider.get());
  }
}
