// Stand-in for play-services-maps (not served): a marker image, named by its drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
