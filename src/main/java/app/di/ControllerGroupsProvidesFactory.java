/*
 * Dagger factory for the grouped list of page fetchers: it holds one provider per fetcher,
 * resolves all seven on each get(), and hands them to ControllerListModule.createControllerGroups,
 * which packs them into Observables. The static provideControllerGroups carries that call and the
 * null check, so get() and any direct caller share one path. Nothing is cached, so each get()
 * builds a fresh list from whatever the providers return.
 */
package app.di;

import java.util.List;

import app.model.Checklist;
import app.model.ChecklistItem;
import app.model.Quiz;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import javax.inject.Provider;
import solutions.dynamox.predict.machine.MachinePayload;
import solutions.dynamox.predict.spot.SpotRecord;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;

public final class ControllerGroupsProvidesFactory
    implements Factory<List<Observable<PageFetcher<? extends BaseModel>>>> {
  private final ControllerListModule module;

  private final Provider<PageFetcher<SpotRecord>> spotControllerProvider;

  private final Provider<PageFetcher<MachinePayload>> machineControllerProvider;

  /**
   * The three MachinePayload providers share one type and are told apart only by position, so
   * swapping them at construction changes which fetcher lands in which slot of the first group.
   */
  private final Provider<PageFetcher<MachinePayload>> secondMachineControllerProvider;

  private final Provider<PageFetcher<MachinePayload>> thirdMachineControllerProvider;

  private final Provider<PageFetcher<Checklist>> readingControllerProvider;

  private final Provider<PageFetcher<Quiz>> sampleControllerProvider;

  private final Provider<PageFetcher<ChecklistItem>> scanControllerProvider;

  public ControllerGroupsProvidesFactory(
      ControllerListModule module,
      Provider<PageFetcher<SpotRecord>> spotControllerProvider,
      Provider<PageFetcher<MachinePayload>> machineControllerProvider,
      Provider<PageFetcher<MachinePayload>> secondMachineControllerProvider,
      Provider<PageFetcher<MachinePayload>> thirdMachineControllerProvider,
      Provider<PageFetcher<Checklist>> readingControllerProvider,
      Provider<PageFetcher<Quiz>> sampleControllerProvider,
      Provider<PageFetcher<ChecklistItem>> scanControllerProvider) {
    this.module = module;
    this.spotControllerProvider = spotControllerProvider;
    this.machineControllerProvider = machineControllerProvider;
    this.secondMachineControllerProvider = secondMachineControllerProvider;
    this.thirdMachineControllerProvider = thirdMachineControllerProvider;
    this.readingControllerProvider = readingControllerProvider;
    this.sampleControllerProvider = sampleControllerProvider;
    this.scanControllerProvider = scanControllerProvider;
  }

  /**
   * Only stores the providers without calling them, so no fetcher is built until get() runs.
   */
  public static ControllerGroupsProvidesFactory create(
      ControllerListModule module,
      Provider<PageFetcher<SpotRecord>> spotControllerProvider,
      Provider<PageFetcher<MachinePayload>> machineControllerProvider,
      Provider<PageFetcher<MachinePayload>> secondMachineControllerProvider,
      Provider<PageFetcher<MachinePayload>> thirdMachineControllerProvider,
      Provider<PageFetcher<Checklist>> readingControllerProvider,
      Provider<PageFetcher<Quiz>> sampleControllerProvider,
      Provider<PageFetcher<ChecklistItem>> scanControllerProvider) {
    return new ControllerGroupsProvidesFactory(
        module,
        spotControllerProvider,
        machineControllerProvider,
        secondMachineControllerProvider,
        thirdMachineControllerProvider,
        readingControllerProvider,
        sampleControllerProvider,
        scanControllerProvider);
  }

  /**
   * Parameters arrive with the spot fetcher first, but the module places it last in the first
   * group, after the three machine fetchers; the reading, sample and scan fetchers form the second
   * group in that order.
   */
  public static List<Observable<PageFetcher<? extends BaseModel>>> provideControllerGroups(
      ControllerListModule module,
      PageFetcher<SpotRecord> spotController,
      PageFetcher<MachinePayload> machineController,
      PageFetcher<MachinePayload> secondMachineController,
      PageFetcher<MachinePayload> thirdMachineController,
      PageFetcher<Checklist> readingController,
      PageFetcher<Quiz> sampleController,
      PageFetcher<ChecklistItem> scanController) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null list never reaches consumers.
    return Preconditions.checkNotNull(
        module.createControllerGroups(
            spotController,
            machineController,
            secondMachineController,
            thirdMachineController,
            readingController,
            sampleController,
            scanController),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public List<Observable<PageFetcher<? extends BaseModel>>> get() {
    // Providers are queried in argument order; if one throws, the later providers are not called
    // and the module is never reached.
    return provideControllerGroups(
        module,
        spotControllerProvider.get(),
        machineControllerProvider.get(),
        secondMachineControllerProvider.get(),
        thirdMachineControllerProvider.get(),
        readingControllerProvider.get(),
        sampleControllerProvider.get(),
        scanControllerProvider.get());
  }
}
