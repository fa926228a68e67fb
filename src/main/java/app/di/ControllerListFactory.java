/*
 * Produces the list of page fetchers used for synchronisation. It takes the workspace fetcher from
 * its provider and passes it to ControllerListModule.wrapControllers, which returns the list.
 * WorkspaceControllerFactory implements the Factory type for that same fetcher, so it can be
 * supplied as the workspaceController provider.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import solutions.dynamox.predict.support.rest.BaseModel;
import solutions.dynamox.predict.support.rest.controller.PageFetcher;
import app.workspace.WorkspaceResponse;

public final class ControllerListFactory
        implements Factory<List<PageFetcher<? extends BaseModel>>> {
  private final ControllerListModule module;

  private final Provider<PageFetcher<WorkspaceResponse>> workspaceController;

  public ControllerListFactory(
      ControllerListModule module,
      Provider<PageFetcher<WorkspaceResponse>> workspaceController) {
    this.module = module;
    this.workspaceController = workspaceController;
  }

  /**
   * The workspace fetcher is resolved on every call before the list is built, so each call runs
   * wrapControllers again.
   */
  @Override
  public List<PageFetcher<? extends BaseModel>> get() {
    return provideControllerList(module, workspaceController.get());
  }

  public static ControllerListFactory create(
      ControllerListModule module,
      Provider<PageFetcher<WorkspaceResponse>> workspaceController) {
    return new ControllerListFactory(module, workspaceController);
  }

  /**
   * Throws NullPointerException with the given message if wrapControllers returns null. An empty
   * list passes this check.
   */
  public static List<PageFetcher<? extends BaseModel>> provideControllerList(
      ControllerListModule instance, PageFetcher<WorkspaceResponse> workspaceController) {
    return Preconditions.checkNotNull(instance.wrapControllers(workspaceController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
