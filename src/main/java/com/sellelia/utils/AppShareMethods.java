package com.sellelia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppShareMethods {

    // Opens the link in the app that handles it (store, browser).
    public static void goToMarket(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
