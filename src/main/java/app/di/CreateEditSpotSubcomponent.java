/*
 * Declares the member injector for CreateEditSpotActivity, with a nested factory type that creates
 * it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;

public interface CreateEditSpotSubcomponent extends AndroidInjector<CreateEditSpotActivity> {

    interface Builder extends AndroidInjector.Factory<CreateEditSpotActivity> {
    }
}
