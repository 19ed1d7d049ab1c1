// Stand-in for the Google Mobile Ads service behind every ad load: there is no ad service here, so
// each request is logged (tag "Ads") and answered later on the main thread with "No fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public final class NoAdService {
    public static final String TAG = "Ads";

    private NoAdService() {}

    public static void failLater(String format, String adUnitId, Consumer<LoadAdError> onFailed) {
        Log.i(TAG, format + " ad request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
