// Stand-in for the maker's ad platform, which no registry serves: the platform is offline here
// unless a test sets it online itself; the other calls only log.
package com.alretra.adsdk;

import android.content.Context;
import android.util.Log;

public class AdTSCloud {
    private static final String TAG = "AdTSCloud";
    private static boolean appOnline = false;

    /** For tests only. */
    public static void setAppOnline(boolean online) {
        appOnline = online;
    }

    public static boolean isAppOnline(Context context) {
        return appOnline;
    }

    public static void checkAppVersion(Context context) {
        Log.i(TAG, "checkAppVersion");
    }

    public static void startRA(Context context, boolean flag) {
        Log.i(TAG, "startRA " + flag);
    }
}
