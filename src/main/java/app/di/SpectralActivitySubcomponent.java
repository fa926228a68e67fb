/*
 * Dagger Android injector filling SpectralCommentBottomSheet's injected members, created through
 * its nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.spectral.SpectralCommentBottomSheet;

public interface SpectralActivitySubcomponent extends AndroidInjector<SpectralCommentBottomSheet> {

  interface Builder extends AndroidInjector.Factory<SpectralCommentBottomSheet> {}
}
