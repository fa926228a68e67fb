/*
 * Produces a list of reactive Sync streams. It resolves six loaders (item, image, audio, paged,
 * video and source) from their providers and passes them to ControllerListModule.createProcessors,
 * which builds the list. Unlike the fetcher factories in this package, it yields Observables
 * rather than PageFetcher instances. Static create and provideStreams helpers mirror the instance
 * path for callers without a factory object.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.media.loader.AudioProvider;
import app.media.loader.ImageProvider;
import app.media.loader.ItemProvider;
import app.media.loader.PagedLoader;
import app.media.loader.SourceProvider;
import app.media.loader.VideoProvider;
import java.util.List;
import javax.inject.Provider;
import app.sync.Sync;

public final class SpotStreamsFactory
        implements Factory<List<io.reactivex.Observable<Sync>>> {
  private final ControllerListModule module;

  private final Provider<ItemProvider> itemProvider;

  private final Provider<ImageProvider> imageProvider;

  private final Provider<AudioProvider> audioProvider;

  private final Provider<PagedLoader> pagedLoader;

  private final Provider<VideoProvider> videoProvider;

  private final Provider<SourceProvider> sourceProvider;

  public SpotStreamsFactory(
      ControllerListModule module,
      Provider<ItemProvider> itemProvider,
      Provider<ImageProvider> imageProvider,
      Provider<AudioProvider> audioProvider,
      Provider<PagedLoader> pagedLoader,
      Provider<VideoProvider> videoProvider,
      Provider<SourceProvider> sourceProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
    this.imageProvider = imageProvider;
    this.audioProvider = audioProvider;
    this.pagedLoader = pagedLoader;
    this.videoProvider = videoProvider;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Every call resolves all six providers, in the same order as provideStreams' parameters, and
   * runs createProcessors again, so each call returns a fresh list from the module.
   */
  @Override
  public List<io.reactivex.Observable<Sync>> get() {
    return provideStreams(module, itemProvider.get(), imageProvider.get(), audioProvider.get(), pagedLoader.get(), videoProvider.get(), sourceProvider.get());
  }

  public static SpotStreamsFactory create(
      ControllerListModule module,
      Provider<ItemProvider> itemProvider,
      Provider<ImageProvider> imageProvider,
      Provider<AudioProvider> audioProvider,
      Provider<PagedLoader> pagedLoader,
      Provider<VideoProvider> videoProvider,
      Provider<SourceProvider> sourceProvider) {
    return new SpotStreamsFactory(module, itemProvider, imageProvider, audioProvider, pagedLoader, videoProvider, sourceProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if createProcessors returns null. An empty
   * list is returned as is, because the check only rejects null.
   */
  public static List<io.reactivex.Observable<Sync>> provideStreams(
      ControllerListModule instance,
      ItemProvider itemProvider,
      ImageProvider imageProvider,
      AudioProvider audioProvider,
      PagedLoader pagedLoader,
      VideoProvider videoProvider,
      SourceProvider sourceProvider) {
    return Preconditions.checkNotNull(instance.createProcessors(itemProvider, imageProvider, audioProvider, pagedLoader, videoProvider, sourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
