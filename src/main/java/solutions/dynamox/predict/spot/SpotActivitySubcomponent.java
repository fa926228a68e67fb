/*
 * Dagger Android injector for AdjustmentsFragment, with a nested Builder that acts as its factory.
 */
package solutions.dynamox.predict.spot;

import app.spot.adjustments.AdjustmentsFragment;

import dagger.android.AndroidInjector;

public interface SpotActivitySubcomponent extends AndroidInjector<AdjustmentsFragment> {
    interface Builder extends AndroidInjector.Factory<AdjustmentsFragment> {
    }
}
