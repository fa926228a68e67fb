package com.dorviria.dorviria_ble_sdk_core;

/**
 * Base of the profiles: a profile is a client of one or more services and receives the same GATT
 * events as a service client.
 */
public abstract class GattProfile extends GattService {
}
