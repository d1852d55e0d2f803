package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tapjoy SDK, an ad service that can't be had here. It only logs the connect
 * request.
 */
public class TapjoyConnect {

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        Log.d("TapjoyConnect", "stand-in: connect requested for " + appId);
    }
}
