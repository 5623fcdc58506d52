/*
 * Shows the splash layout and clears isStart at once, so a later start in the same process skips
 * it. It then finishes itself two seconds later through a handler.
 */
package com.alretra.lol.xh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * Shows the app name over the main screen on the first start in a process, then closes itself.
 */
public class SplashActivity extends Activity {

	/** True until the splash has shown. */
	public static boolean isStart = true;
	/** True until the main screen has run its version check. */
	public static boolean isUpdate = true;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, SplashActivity.class);
		// Started from the application context, which has no task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_activity);
		isStart = false;
		// The handler is bound to the main looper here, so the finish runs on the UI thread once
		// 2000 ms have passed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000);
	}
}
