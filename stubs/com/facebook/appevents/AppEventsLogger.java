package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app event logger, an analytics service that can't be had here.
 * It only logs the calls the screens make.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
        Log.d("AppEventsLogger", "stand-in: activateApp " + context.getClass().getSimpleName());
    }

    public static void deactivateApp(Context context) {
        Log.d("AppEventsLogger", "stand-in: deactivateApp " + context.getClass().getSimpleName());
    }
}
