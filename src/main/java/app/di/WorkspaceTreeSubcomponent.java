/*
 * Declares the member injector for WorkspaceTreeActivity, with a nested factory type that creates
 * it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.workspace.assetTree.WorkspaceTreeActivity;

public interface WorkspaceTreeSubcomponent extends AndroidInjector<WorkspaceTreeActivity> {

    interface Builder extends AndroidInjector.Factory<WorkspaceTreeActivity> {
    }
}
