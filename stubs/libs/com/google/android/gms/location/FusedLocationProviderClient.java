// Stand-in for play-services-location (not served): the last known location is the platform
// LocationManager's newest last known fix among its enabled providers (null when it has none),
// handed over as a play-services-tasks Task. Needs a location permission, as the real one does.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }
}
