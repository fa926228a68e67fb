/*
 * Declares the member injector for JustifyFragment, plus a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.asset.JustifyFragment;

public interface JustifyFragmentSubcomponent extends AndroidInjector<JustifyFragment> {

    interface Builder extends AndroidInjector.Factory<JustifyFragment> {
    }
}
