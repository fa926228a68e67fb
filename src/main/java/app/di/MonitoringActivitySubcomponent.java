/*
 * Dagger Android injector filling MonitoringActivity's injected members, created through its
 * nested Builder factory.
 */
package app.di;

import dagger.android.AndroidInjector;
import solutions.dynamox.predict.measuring.MonitoringActivity;

public interface MonitoringActivitySubcomponent extends AndroidInjector<MonitoringActivity> {

  interface Builder extends AndroidInjector.Factory<MonitoringActivity> {}
}
