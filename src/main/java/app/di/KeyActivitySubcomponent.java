/*
 * Dagger Android injector filling RollChecklistFragment's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.quiz.RollChecklistFragment;

public interface KeyActivitySubcomponent extends AndroidInjector<RollChecklistFragment> {

  interface Builder extends AndroidInjector.Factory<RollChecklistFragment> {}
}
