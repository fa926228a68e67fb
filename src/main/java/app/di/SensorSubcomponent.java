/*
 * Declares the member injector for ChecklistFragment, plus a nested factory that creates it.
 */
package app.di;

import app.quiz.ChecklistFragment;
import dagger.android.AndroidInjector;

public interface SensorSubcomponent extends AndroidInjector<ChecklistFragment> {

    interface Builder extends AndroidInjector.Factory<ChecklistFragment> {
    }
}
