// Stand-in for com.facebook.android:facebook-core's FacebookSdk. The served facebook-core does not
// start here: it needs a Facebook app id and client token and calls Facebook's servers as it starts.
// The app uses it only as a source of the application Context.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
