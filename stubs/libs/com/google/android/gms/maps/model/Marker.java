// Stand-in for play-services-maps (not served): a marker kept by the map; it is not drawn.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;

    public Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
