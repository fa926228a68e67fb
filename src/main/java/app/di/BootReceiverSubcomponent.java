/*
 * Dagger Android injector filling BootReceiver's injected members, created through its nested
 * Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.receiver.BootReceiver;

public interface BootReceiverSubcomponent extends AndroidInjector<BootReceiver> {

  interface Builder extends AndroidInjector.Factory<BootReceiver> {}
}
