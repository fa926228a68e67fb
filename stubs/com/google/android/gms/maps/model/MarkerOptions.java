package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's MarkerOptions (see LatLng): a marker's position and whether the
 * user may drag it.
 */
public final class MarkerOptions {
    LatLng position;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
