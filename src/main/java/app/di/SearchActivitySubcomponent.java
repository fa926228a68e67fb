/*
 * Dagger Android injector filling SearchActivity's injected members, created through its nested
 * Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.search.SearchActivity;

public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

  interface Builder extends AndroidInjector.Factory<SearchActivity> {}
}
