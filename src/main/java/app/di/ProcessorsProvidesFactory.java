/*
 * Dagger factory for the analysis-side Sync groups: get() resolves the machine synchronizer, spot
 * sync repository, log uploader and spectral presenter, then passes them to
 * ControllerListModule.createAnalysisProcessors. The module returns three Observables, one each
 * for the first two and a shared one for the last two. The static provideProcessors holds the call
 * and the null check, so get() and direct callers behave alike.
 */
package app.di;

import java.util.List;

import app.sync.Sync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import javax.inject.Provider;
import solutions.dynamox.predict.log.LogUploader;
import solutions.dynamox.predict.machine.MachineSynchronizer;
import solutions.dynamox.predict.spectral.SpectralAnalysisPresenter;
import solutions.dynamox.predict.spot.SpotSyncRepository;

public final class ProcessorsProvidesFactory implements Factory<List<Observable<Sync>>> {
  private final ControllerListModule module;

  private final Provider<MachineSynchronizer> machineProvider;

  private final Provider<SpotSyncRepository> spotProvider;

  private final Provider<LogUploader> logProvider;

  private final Provider<SpectralAnalysisPresenter> spectralProvider;

  public ProcessorsProvidesFactory(
      ControllerListModule module,
      Provider<MachineSynchronizer> machineProvider,
      Provider<SpotSyncRepository> spotProvider,
      Provider<LogUploader> logProvider,
      Provider<SpectralAnalysisPresenter> spectralProvider) {
    this.module = module;
    this.machineProvider = machineProvider;
    this.spotProvider = spotProvider;
    this.logProvider = logProvider;
    this.spectralProvider = spectralProvider;
  }

  public static ProcessorsProvidesFactory create(
      ControllerListModule module,
      Provider<MachineSynchronizer> machineProvider,
      Provider<SpotSyncRepository> spotProvider,
      Provider<LogUploader> logProvider,
      Provider<SpectralAnalysisPresenter> spectralProvider) {
    return new ProcessorsProvidesFactory(module, machineProvider, spotProvider, logProvider, spectralProvider);
  }

  /**
   * This uses createAnalysisProcessors, not the six-loader createProcessors, so the media loaders
   * are not part of the list it returns.
   */
  public static List<Observable<Sync>> provideProcessors(
      ControllerListModule module,
      MachineSynchronizer machineSynchronizer,
      SpotSyncRepository spotSyncRepository,
      LogUploader logUploader,
      SpectralAnalysisPresenter spectralAnalysisPresenter) {
    return Preconditions.checkNotNull(
        module.createAnalysisProcessors(
            machineSynchronizer, spotSyncRepository, logUploader, spectralAnalysisPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public List<Observable<Sync>> get() {
    // Providers are queried in constructor order on every call; a throwing provider stops the rest
    // and the module is not called.
    return provideProcessors(
        module, machineProvider.get(), spotProvider.get(), logProvider.get(), spectralProvider.get());
  }
}
