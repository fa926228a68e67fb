/*
 * Declares the member injector for DashboardFragment, plus a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.spot.DashboardFragment;

public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {

    interface Builder extends AndroidInjector.Factory<DashboardFragment> {
    }
}
