/*
 * Dagger Android injector for SpotSpectralFragment, with a nested factory interface that creates
 * it.
 */
package solutions.dynamox.predict.measuring;

import dagger.android.AndroidInjector;

import solutions.dynamox.predict.spectral.SpotSpectralFragment;

public interface SpectralSubcomponent extends AndroidInjector<SpotSpectralFragment> {

	interface Builder extends AndroidInjector.Factory<SpotSpectralFragment> {
	}
}
