/*
 * Declares the member injector for EditRollFragment, plus a nested factory that creates it.
 */
package app.di;

import app.quiz.EditRollFragment;
import dagger.android.AndroidInjector;

public interface SensorHubSubcomponent extends AndroidInjector<EditRollFragment> {

    interface Builder extends AndroidInjector.Factory<EditRollFragment> {
    }
}
