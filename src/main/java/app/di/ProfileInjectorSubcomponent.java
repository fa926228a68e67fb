/*
 * Dagger Android injector filling RouteListFragment's injected members, created through its nested
 * Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.quiz.RouteListFragment;

public interface ProfileInjectorSubcomponent extends AndroidInjector<RouteListFragment> {

  interface Builder extends AndroidInjector.Factory<RouteListFragment> {}
}
