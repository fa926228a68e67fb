/*
 * Dagger Android injector for SpotInfoFragment, with a nested factory interface that creates it.
 */
package solutions.dynamox.predict.measuring;

import dagger.android.AndroidInjector;

import snapshot.SpotInfoFragment;

public interface MonitoringSubcomponent extends AndroidInjector<SpotInfoFragment> {

	public interface Builder extends AndroidInjector.Factory<SpotInfoFragment> {
	}
}
