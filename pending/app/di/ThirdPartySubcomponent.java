/*
 * Declares the member injector for SessionFragment, plus a nested factory that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import session.SessionFragment;

public interface ThirdPartySubcomponent extends AndroidInjector<SessionFragment> {

    interface Builder extends AndroidInjector.Factory<SessionFragment> {
    }
}
