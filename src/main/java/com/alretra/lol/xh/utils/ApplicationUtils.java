/*
 * Static helpers shared by the screens: preferences through the stored App instance, display
 * sizes, network state and cursor closing.
 */
package com.alretra.lol.xh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alretra.lol.xh.App;

public class ApplicationUtils {

	/**
	 * The text to show for a stored text; the texts are kept plain, so it is the text itself.
	 */
	public static String getContent(String content) {
		return content;
	}

	public static SharedPreferences getSettingPreferences() {
		// Needs App.onCreate to have run, since the application comes from its static field.
		return App.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * 屏幕宽度，单位像素
	 */
	public static int phoneWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to nearest. At density 2.0, 10.3 dp gives 20.6 + 0.5
		// = 21.1, so 21 px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info, which counts as unavailable.
		return info != null && info.isConnected();
	}

	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
}
