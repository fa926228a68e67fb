/*
 * Static helpers that set injected fields on a MonitoringActivity directly. The method names do
 * not match the fields they fill: injectPresenter sets locationProvider, injectNavigator sets
 * analytics, and injectInteractor sets the presenter field.
 */
package solutions.dynamox.predict.measuring;

import android.bluetooth.BluetoothAdapter;

import analytics.EventSender;

import solutions.dynamox.predict.sensitive.presenter.LocationProvider;

public final class MonitoringActivityInjector {
	public static void injectAdapter(MonitoringActivity instance, BluetoothAdapter adapter) {
		instance.bluetoothAdapter = adapter;
	}

	public static void injectPresenter(MonitoringActivity instance, LocationProvider presenter) {
		instance.locationProvider = presenter;
	}

	public static void injectNavigator(MonitoringActivity instance,
	                                   EventSender sender) {
		instance.analytics = sender;
	}

	public static void injectInteractor(MonitoringActivity instance,
	                                    MeasuringInteractor presenter) {
		instance.presenter = presenter;
	}
}
