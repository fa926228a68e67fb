/*
 * Builds the PageFetcher for WorkspaceResponse by resolving a WorkspaceResponseSource, a
 * WorkspaceRepository and a WorkspaceSynchronizer and passing them to
 * ControllerListModule.createWorkspaceController. The class implements the Factory type for that
 * fetcher. An instance can therefore serve as the workspaceController provider that
 * ControllerListFactory wraps into its list of fetchers. workspaceSourceProvider yields the
 * response source, workspaceRepositoryProvider the repository, and workspaceStoreProvider the
 * synchronizer.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import solutions.dynamox.predict.workspace.WorkspaceSynchronizer;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceResponse;
import app.workspace.WorkspaceResponseSource;

public final class WorkspaceControllerFactory
        implements Factory<PageFetcher<WorkspaceResponse>> {
  private final ControllerListModule module;

  private final Provider<WorkspaceResponseSource> workspaceSourceProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<WorkspaceSynchronizer> workspaceStoreProvider;

  public WorkspaceControllerFactory(
      ControllerListModule module,
      Provider<WorkspaceResponseSource> workspaceSourceProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<WorkspaceSynchronizer> workspaceStoreProvider) {
    this.module = module;
    this.workspaceSourceProvider = workspaceSourceProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.workspaceStoreProvider = workspaceStoreProvider;
  }

  /**
   * The three providers are queried on every call, so each call builds a fetcher through the
   * module again.
   */
  @Override
  public PageFetcher<WorkspaceResponse> get() {
    return provideController(module, workspaceSourceProvider.get(), workspaceRepositoryProvider.get(), workspaceStoreProvider.get());
  }

  public static WorkspaceControllerFactory create(
      ControllerListModule module,
      Provider<WorkspaceResponseSource> workspaceSourceProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<WorkspaceSynchronizer> workspaceStoreProvider) {
    return new WorkspaceControllerFactory(module, workspaceSourceProvider, workspaceRepositoryProvider, workspaceStoreProvider);
  }

  /**
   * Throws NullPointerException with the given message if createWorkspaceController returns null,
   * so ControllerListFactory never receives a null workspace fetcher from this path.
   */
  public static PageFetcher<WorkspaceResponse> provideController(
      ControllerListModule instance,
      WorkspaceResponseSource workspaceResponseSource,
      WorkspaceRepository workspaceRepository,
      WorkspaceSynchronizer workspaceSynchronizer) {
    return Preconditions.checkNotNull(instance.createWorkspaceController(workspaceResponseSource, workspaceRepository, workspaceSynchronizer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
