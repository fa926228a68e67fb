/*
 * Dagger Android injector filling RouteDetailsActivity's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.sensitive.RouteDetailsActivity;

public interface RouteDetailsActivitySubcomponent extends AndroidInjector<RouteDetailsActivity> {

  interface Builder extends AndroidInjector.Factory<RouteDetailsActivity> {}
}
