// Stand-in for the Places SDK's client (not served). A search asks the platform's Geocoder for
// addresses by name (off the main thread) and keeps those in the requested countries; each match
// gets an id that fetchPlace turns back into that address's name and position. Failures come back
// as ApiException, as the SDK's do; results reach listeners on the main thread.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlacesClient {
    private static final int MAX_RESULTS = 5;
    private final Context context;
    /**
     * Ids exist only in this client's map, so fetchPlace fails on another client or after a
     * restart, unlike the SDK's lasting place ids.
     */
    private final Map<String, Address> found = new ConcurrentHashMap<>();

    public PlacesClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> result = new TaskCompletionSource<>();
        for (String code : request.countries) {
            if (code == null || code.length() != 2) {
                result.setException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Invalid country code: " + code)));
                return result.getTask();
            }
        }
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(request.query, MAX_RESULTS);
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Address a : addresses == null ? new ArrayList<Address>() : addresses) {
                    if (!a.hasLatitude() || !inCountries(a, request.countries)) continue;
                    String id = UUID.randomUUID().toString();
                    found.put(id, a);
                    predictions.add(new AutocompletePrediction(id, a.getAddressLine(0) != null ? a.getAddressLine(0) : name(a)));
                }
                result.setResult(new FindAutocompletePredictionsResponse(predictions));
            } catch (IOException | IllegalArgumentException e) {
                result.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
            }
        }).start();
        return result.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Address a = found.get(request.placeId);
        if (a == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Place not found: " + request.placeId)));
        }
        return Tasks.forResult(new FetchPlaceResponse(new Place(name(a), new LatLng(a.getLatitude(), a.getLongitude()))));
    }

    /** A match must be in one of the countries, when some are given. */
    private static boolean inCountries(Address a, List<String> countries) {
        for (String code : countries) {
            if (code.equalsIgnoreCase(a.getCountryCode())) return true;
        }
        return countries.isEmpty();
    }

    private static String name(Address a) {
        return a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
    }
}
