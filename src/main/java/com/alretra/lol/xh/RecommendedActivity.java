/*
 * Shows the recommended layout under a top bar titled with the recommended string, whose back
 * button finishes the screen. It holds no state and reads no extras. createIntent adds no flags,
 * so callers start it from an activity context.
 */
package com.alretra.lol.xh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 推荐应用：there is nothing to recommend here.
 */
public class RecommendedActivity extends Activity {

	public static Intent createIntent(Context context) {
		return new Intent(context, RecommendedActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recommended_activity);
		TopBarView topBarView = (TopBarView) findViewById(R.id.mtop_bar_view);
		topBarView.setTitle(getString(R.string.recommended));
		topBarView.setBackButton(R.drawable.back_icon_state, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
