// Stand-in for the StartApp ad SDK (not served): showAd only logs that an interstitial was shown.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.d(TAG, "interstitial shown");
    }
}
