/*
 * Inflates the bar's layout into itself, then keeps the title view and the two button views it
 * finds there. Each setter both fills its view and makes the whole bar visible, so a bar hidden in
 * a layout appears on the first call. Buttons stay as the layout has them until they are set.
 */
package com.alretra.lol.xh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部标题栏：返回按钮、标题和右侧按钮；按钮设置后才显示。A bar that a layout hides shows
 * once its title or a button is set.
 */
public class TopBarView extends LinearLayout {

	private TextView mTitle;
	private Button mBackBtn, mActionBtn;

	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the children to the bar, so the findViewById
		// calls below must come after it.
		LayoutInflater.from(context).inflate(R.layout.top_bar_view, this);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.color.ad_app_red);
		mTitle = (TextView) findViewById(R.id.top_title);
		mBackBtn = (Button) findViewById(R.id.top_back_btn);
		mActionBtn = (Button) findViewById(R.id.top_action_btn);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
		setVisibility(View.VISIBLE);
	}

	public void setActionButton(int drawable, View.OnClickListener listener) {
		showButton(mActionBtn, drawable, listener);
	}

	public void setBackButton(int drawable, View.OnClickListener listener) {
		showButton(mBackBtn, drawable, listener);
	}

	private void showButton(Button button, int drawable, View.OnClickListener listener) {
		button.setBackgroundResource(drawable);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);
	}
}
