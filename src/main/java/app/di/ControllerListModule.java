/*
 * Builds the page fetchers and Sync groups that the factories in this package hand out: each
 * create*Controller method wraps a store and its sync handler in a new EntitySyncer and passes it,
 * with a source object, to a fetcher, while the list methods bundle finished fetchers or Sync
 * objects into Observables. The methods are package-private and keep no state, so every call
 * builds new objects. Each Observable in a returned list emits its members in the listed order and
 * then completes, and each new subscriber gets the same members again.
 */
package app.di;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.assessment.QuestionSource;
import app.assessment.RecordService;
import app.assessment.ScheduleService;
import app.context.ContextData;
import app.context.ContextDataService;
import app.context.ContextRepository;
import app.machine.MachineMembersInjector;
import app.machine.MachineRepository3;
import app.mapper.QuestionMapper;
import app.mapper.RecordMapper;
import app.mapper.ScheduleMapper;
import app.media.loader.AudioProvider;
import app.media.loader.ImageProvider;
import app.media.loader.ItemProvider;
import app.media.loader.PagedLoader;
import app.media.loader.SourceProvider;
import app.media.loader.VideoProvider;
import app.model.Checklist;
import app.model.ChecklistItem;
import app.model.Quiz;
import app.sync.EntitySyncer;
import app.sync.Sync;
import app.contract.RouteSynchronizer;
import upload.QuestionUploader;
import app.contract.RouteWorkspaceSynchronizer;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceResponse;
import app.workspace.WorkspaceResponseSource;
import io.reactivex.Observable;
import solutions.dynamox.predict.context.ContextSync;
import solutions.dynamox.predict.log.LogUploader;
import solutions.dynamox.predict.machine.MachinePayload;
import solutions.dynamox.predict.machine.MachineSyncHandler;
import solutions.dynamox.predict.machine.MachineSynchronizer;
import solutions.dynamox.predict.spectral.SpectralAnalysisPresenter;
import solutions.dynamox.predict.spot.SpotRecord;
import solutions.dynamox.predict.spot.SpotRemoteRepository;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotSync;
import solutions.dynamox.predict.spot.SpotSyncRepository;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.controller.DatedPageFetcher;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.support.rest.controller.PagedRestController;
import solutions.dynamox.predict.workspace.WorkspaceSynchronizer;

public class ControllerListModule {
  List<Observable<PageFetcher<? extends BaseModel>>> createControllerGroups(
      PageFetcher<SpotRecord> spotController,
      PageFetcher<MachinePayload> machineController,
      PageFetcher<MachinePayload> secondMachineController,
      PageFetcher<MachinePayload> thirdMachineController,
      PageFetcher<Checklist> readingController,
      PageFetcher<Quiz> sampleController,
      PageFetcher<ChecklistItem> scanController) {
    // Arrays.asList gives a fixed-size list, so callers cannot add or remove groups; the first
    // group emits the three machine fetchers and then the spot fetcher, the second the reading,
    // sample and scan fetchers.
    return Arrays.asList(
        Observable.fromArray(
            machineController, secondMachineController, thirdMachineController, spotController),
        Observable.fromArray(readingController, sampleController, scanController));
  }

  List<Observable<Sync>> createAnalysisProcessors(
      MachineSynchronizer machineSynchronizer,
      SpotSyncRepository spotSyncRepository,
      LogUploader logUploader,
      SpectralAnalysisPresenter spectralAnalysisPresenter) {
    // Each argument is cast to Sync, so a passed object that does not implement Sync fails with
    // ClassCastException here. The machine synchronizer and the spot repository each get their own
    // Observable, while the log uploader and spectral presenter share the third.
    return Arrays.asList(
        Observable.fromArray((Sync) machineSynchronizer),
        Observable.fromArray((Sync) spotSyncRepository),
        Observable.fromArray((Sync) logUploader, (Sync) spectralAnalysisPresenter));
  }

  PageFetcher<MachinePayload> createTertiaryMachineController(
      MachineMembersInjector machineMembersInjector,
      MachineRepository3 machineRepository,
      MachineSyncHandler machineSyncHandler) {
    // The three machine creators build the same structure from the same three inputs and differ
    // only in the final integer, 2 here, 0 for the primary and 1 for the secondary; each call
    // wraps the repository and handler in a new EntitySyncer and also passes the repository on its
    // own.
    return new DatedPageFetcher(
        machineMembersInjector,
        new EntitySyncer<>(machineRepository, machineSyncHandler),
        machineRepository,
        2);
  }

  PageFetcher<ContextData> createContextController(
      ContextDataService contextDataService,
      ContextRepository contextRepository,
      ContextSync contextSync) {
    return new PageFetcher<>(
        contextDataService, new EntitySyncer<>(contextRepository, contextSync));
  }

  PageFetcher<MachinePayload> createPrimaryMachineController(
      MachineMembersInjector machineMembersInjector,
      MachineRepository3 machineRepository,
      MachineSyncHandler machineSyncHandler) {
    return new DatedPageFetcher(
        machineMembersInjector,
        new EntitySyncer<>(machineRepository, machineSyncHandler),
        machineRepository,
        0);
  }

  PageFetcher<ChecklistItem> createSensorController(
      QuestionUploader questionUploader,
      QuestionSource questionSource,
      QuestionMapper questionMapper) {
    // Unlike the other creators this one builds a PagedRestController, which the return type
    // exposes only as a PageFetcher.
    return new PagedRestController<>(
        questionUploader, new EntitySyncer<>(questionSource, questionMapper));
  }

  PageFetcher<Checklist> createReadingController(
      RouteSynchronizer checklistUploader,
      ScheduleService scheduleService,
      ScheduleMapper scheduleMapper) {
    return new PageFetcher<>(
        checklistUploader, new EntitySyncer<>(scheduleService, scheduleMapper));
  }

  PageFetcher<Quiz> createSampleController(
      RouteWorkspaceSynchronizer quizUploader, RecordService recordService, RecordMapper recordMapper) {
    return new PageFetcher<>(quizUploader, new EntitySyncer<>(recordService, recordMapper));
  }

  PageFetcher<SpotRecord> createSpotController(
      SpotRemoteRepository spotRemoteRepository,
      SpotRepository spotRepository,
      SpotSync spotSync) {
    return new PageFetcher<>(spotRemoteRepository, new EntitySyncer<>(spotRepository, spotSync));
  }

  PageFetcher<MachinePayload> createSecondaryMachineController(
      MachineMembersInjector machineMembersInjector,
      MachineRepository3 machineRepository,
      MachineSyncHandler machineSyncHandler) {
    return new DatedPageFetcher(
        machineMembersInjector,
        new EntitySyncer<>(machineRepository, machineSyncHandler),
        machineRepository,
        1);
  }

  PageFetcher<WorkspaceResponse> createWorkspaceController(
      WorkspaceResponseSource workspaceResponseSource,
      WorkspaceRepository workspaceRepository,
      WorkspaceSynchronizer workspaceSynchronizer) {
    return new PageFetcher<>(
        workspaceResponseSource, new EntitySyncer<>(workspaceRepository, workspaceSynchronizer));
  }

  List<Observable<Sync>> createProcessors(
      ItemProvider itemProvider,
      ImageProvider imageProvider,
      AudioProvider audioProvider,
      PagedLoader pagedLoader,
      VideoProvider videoProvider,
      SourceProvider sourceProvider) {
    // Collections.singletonList returns an immutable one-element list, so all six loaders share
    // one Observable; emission order is item, audio, image, paged, source, video, which differs
    // from the parameter order where image precedes audio.
    return Collections.singletonList(
        Observable.fromArray(
            (Sync) itemProvider,
            (Sync) audioProvider,
            (Sync) imageProvider,
            (Sync) pagedLoader,
            (Sync) sourceProvider,
            (Sync) videoProvider));
  }

  List<PageFetcher<? extends BaseModel>> wrapControllers(
      PageFetcher<WorkspaceResponse> workspaceController) {
    // Also an immutable one-element list; it exposes the workspace fetcher as a plain list of
    // fetchers, not inside an Observable group.
    return Collections.singletonList(workspaceController);
  }
}
