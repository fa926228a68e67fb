/*
 * Offers only the Context overload, with no settings or geofencing clients.
 */
package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for play-services-location's LocationServices (see FusedLocationProviderClient).
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
