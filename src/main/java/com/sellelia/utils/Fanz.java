/*
 * The application object: on creation it stores itself as a static instance and copies the
 * device's ANDROID_ID into ConstantRetrofit.DEVICE_ID, where other code can read it.
 */
package com.sellelia.utils;

import android.app.Application;
import android.provider.Settings;

import com.sellelia.network.utils.ConstantRetrofit;

public class Fanz extends Application {
    /**
     * Null until onCreate runs.
     */
    private static Fanz instance;
    // Whether a store item (auction) sheet is open.
    private static boolean auctionOpen;

    public static Fanz getInstance() {
        return instance;
    }

    public static void setAuctionOpen(boolean open) {
        auctionOpen = open;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before any activity starts, so screens see the id already set.
        ConstantRetrofit.DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
