/*
 * Declares the member injector for PushController, with a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.support.rest.controller.PushController;

public interface PushControllerSubcomponent extends AndroidInjector<PushController> {

    interface Builder extends AndroidInjector.Factory<PushController> {
    }
}
