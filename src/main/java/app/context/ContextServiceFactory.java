/*
 * Dagger-style factory that produces ContextSync instances. get() pulls a ContextRepository from
 * its provider on each call and hands it to the ContextSync constructor through create, so every
 * call builds a new ContextSync.
 */
package app.context;

import javax.inject.Provider;
import dagger.internal.Factory;
import solutions.dynamox.predict.context.ContextSync;

public final class ContextServiceFactory implements Factory<ContextSync> {

  private final Provider<ContextRepository> repositoryProvider;

  public ContextServiceFactory (Provider<ContextRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ContextServiceFactory of (Provider<ContextRepository> repositoryProvider) {
    return new ContextServiceFactory(repositoryProvider);
  }

  public static ContextSync create (ContextRepository repository) {
    return new ContextSync(repository);
  }

  @Override
  public ContextSync get () {
    return create(repositoryProvider.get());
  }
}
