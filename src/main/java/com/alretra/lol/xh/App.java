/*
 * Keeps the running Application in a static field on creation, so getApplication returns null
 * until onCreate has run.
 */
package com.alretra.lol.xh;

import android.app.Application;

/**
 * The application; keeps itself for the classes that have no context at hand.
 */
public class App extends Application {

	private static App application;

	public static App getApplication() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}
}
