// Stand-in for the ad network's SDK, which no registry serves: it shows no ad and only logs.
package com.master.sdk;

import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk get() {
        return INSTANCE;
    }

    public void showInterstitial() {
        Log.i("Sdk", "showInterstitial");
    }
}
