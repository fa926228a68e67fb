package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's LatLng (play-services-maps needs the Google Play services app, which
 * neither a test host nor Robolectric has): a latitude/longitude pair.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unlike the Maps SDK, latitude is not clamped and longitude is not wrapped.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
