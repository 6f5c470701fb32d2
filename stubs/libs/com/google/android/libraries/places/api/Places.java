// Stand-in for the Places SDK (com.google.android.libraries.places, not served): the client
// searches through the platform's android.location.Geocoder, so it finds what the device's
// geocoder finds; no key and no Places.initialize are needed.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(context);
    }
}
