/*
 * Dagger Android injector for ParametrizationFragment, with a nested Builder acting as its
 * injector factory.
 */
package solutions.dynamox.predict.spot;

import app.spot.adjustments.ParametrizationFragment;

import dagger.android.AndroidInjector;

public interface SpotListFragmentSubcomponent extends AndroidInjector<ParametrizationFragment> {

    interface Builder extends AndroidInjector.Factory<ParametrizationFragment> {
    }
}
