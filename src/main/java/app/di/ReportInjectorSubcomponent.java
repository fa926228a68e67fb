/*
 * Dagger Android injector filling RouteWorkspaceFragment's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.quiz.RouteWorkspaceFragment;

public interface ReportInjectorSubcomponent extends AndroidInjector<RouteWorkspaceFragment> {

  interface Builder extends AndroidInjector.Factory<RouteWorkspaceFragment> {}
}
