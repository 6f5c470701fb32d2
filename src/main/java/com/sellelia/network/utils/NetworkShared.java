package com.sellelia.network.utils;

import com.sellelia.network.asp.Asp;

public class NetworkShared {
    private static Asp asp;

    // One client for the current base URL; a changed URL builds a new one.
    public static synchronized Asp getAsp() {
        // A changed BASE_URL builds a new client, while requests already made still hold the old
        // one.
        if (asp == null || !asp.getBaseUrl().equals(ConstantRetrofit.BASE_URL)) {
            asp = new Asp(ConstantRetrofit.BASE_URL);
        }
        return asp;
    }
}
