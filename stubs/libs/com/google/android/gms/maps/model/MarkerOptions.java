// Stand-in for play-services-maps (not served): what a new marker gets.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
