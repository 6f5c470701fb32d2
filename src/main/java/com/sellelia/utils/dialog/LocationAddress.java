/*
 * Turns a latitude and longitude into an address on a new background thread, using the platform
 * Geocoder, and sends the result to the caller's Handler as a Message with what = 1. The message
 * is built in a finally block, so a lookup that finds nothing or throws IOException still reaches
 * the handler. Its bundle holds address, country, countryCode and city keys, filled either from
 * the first match or with a fixed fallback address and empty strings.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAddress {
    private static final String TAG = "LocationAddress";

    /**
     * Returns at once. The handler receives the message on its own looper's thread, so it can
     * touch UI if it belongs to the main thread.
     */
    public static void getAddressFromLocation(final double latitude, final double longitude, final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                String cityName = null;
                String country = null;
                String subThoroughfare = null;
                String thoroughfare = null;
                String countryCode = null;
                String postalCode = null;
                try {
                    // Asks for at most one match; only the first address is read.
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        result = address.getAddressLine(0);

                        subThoroughfare = addressList.get(0).getSubThoroughfare();
                        thoroughfare = addressList.get(0).getThoroughfare();
                        postalCode = addressList.get(0).getPostalCode();
                        addressList.get(0).getAdminArea();
                        country = addressList.get(0).getCountryName();
                        countryCode = addressList.get(0).getCountryCode();
                        cityName = addressList.get(0).getLocality();
                        addressList.get(0).getFeatureName();

                        // Logs only the parts that are present, for example " - city X - country
                        // Y" when street and postal code are null.
                        Log.e(TAG, "result " + (
                                (subThoroughfare != null ? " - SubThoroughfare " + subThoroughfare : "") +
                                        (thoroughfare != null ? " - Thoroughfare " + thoroughfare : "") +
                                        (postalCode != null ? " - postalCode " + postalCode : "") +
                                        (cityName != null ? " - city " + cityName : "") +
                                        (country != null ? " - country " + country : "")
                        ));

                        if (result == null || result.equals(""))
                            result = "";
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Unable connect to Geocoder", e);
                } finally {
                    // Message.obtain reuses a pooled message, and setTarget followed by
                    // sendToTarget delivers it to the given handler.
                    Message msg = Message.obtain();
                    msg.setTarget(handler);
                    // A non-empty first address line counts as success; country, countryCode and
                    // city may still be null in this bundle.
                    if (result != null && !result.equals("")) {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        bundle.putString("country", country);
                        bundle.putString("countryCode", countryCode);
                        bundle.putString("city", cityName);
                        Log.e(TAG, "result " + result);
                        msg.setData(bundle);
                    } else {
                        // The fallback also uses what = 1, so handlers can only tell it apart by
                        // the bundle contents.
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", "بدون عنوان");
                        bundle.putString("country", "");
                        bundle.putString("countryCode", "");
                        bundle.putString("city", "");
                        msg.setData(bundle);
                    }
                    msg.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
