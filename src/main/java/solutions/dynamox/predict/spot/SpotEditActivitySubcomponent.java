/*
 * Dagger Android injector for AlertsFragment, with a nested Builder that serves as its factory.
 */
package solutions.dynamox.predict.spot;

import app.spot.adjustments.AlertsFragment;

import dagger.android.AndroidInjector;

public interface SpotEditActivitySubcomponent extends AndroidInjector<AlertsFragment> {
    interface Builder extends AndroidInjector.Factory<AlertsFragment> {

    }
}
