/*
 * Dagger Android injector filling SpectralAlarmReceiver's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.receiver.SpectralAlarmReceiver;

public interface SpectralAlarmReceiverSubcomponent extends AndroidInjector<SpectralAlarmReceiver> {

  interface Builder extends AndroidInjector.Factory<SpectralAlarmReceiver> {}
}
