package com.sellelia.network.utils;

public class ConstantRetrofit {
    // The API the app talks to: the one setting that points the app at its server.
    public static String BASE_URL = "http://127.0.0.1:8080/api/";
    // Set from the device's ANDROID_ID when the application starts.
    public static String DEVICE_ID = "";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
}
