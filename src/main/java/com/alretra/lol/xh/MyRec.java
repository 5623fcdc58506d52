/*
 * Receives broadcasts and prints each intent's action to standard output, doing nothing else.
 */
package com.alretra.lol.xh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyRec extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		System.out.println("Action ============== " + intent.getAction());
		
	}

}
