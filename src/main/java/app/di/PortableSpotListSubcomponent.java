/*
 * Declares the member injector for PortableSpotListActivity, with a nested factory type that
 * creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.portable.PortableSpotListActivity;

public interface PortableSpotListSubcomponent extends AndroidInjector<PortableSpotListActivity> {

    interface Builder extends AndroidInjector.Factory<PortableSpotListActivity> {
    }
}
