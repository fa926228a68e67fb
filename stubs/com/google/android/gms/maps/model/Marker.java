package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's Marker (see LatLng): a marker placed on the map.
 */
public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
