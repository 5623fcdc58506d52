// Stand-in for the analytics service's client, which no registry serves: it only logs each event.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

public class AVAnalytics {

    public static void onEvent(Context context, String event) {
        Log.i("AVAnalytics", "event " + event);
    }
}
