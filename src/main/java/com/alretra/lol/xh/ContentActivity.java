/*
 * Builds a reading screen from intent extras. onCreate asks the dao for a list: by the tag extra,
 * or the favourites when the tag is empty. It starts at the position extra, 0 by default. The list
 * and the index are the only state: the prev and next buttons move the index, and displayData
 * redraws the number, text and answer from it. The position must fall inside the loaded list,
 * since displayData indexes it without a check.
 */
package com.alretra.lol.xh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.BaikeBaiZhiPO;
import com.alretra.lol.xh.utils.ApplicationUtils;

import java.util.List;

/**
 * Shows one entry of the list its caller showed, and steps to the previous or next entry of it.
 * With a "tag" extra the list is that tag's entries, without one the favorites.
 */
public class ContentActivity extends Activity implements View.OnClickListener {

	private List<BaikeBaiZhiPO> mList;
	private int mPosition;
	private TextView mNum, mContent, mAnswer;

	/**
	 * Tag mode takes the same extras as the favourites intent plus the tag, so both modes share
	 * the flags and the position.
	 */
	public static Intent createIntent(Context context, String tag, int position) {
		Intent intent = createIntent(context, position);
		intent.putExtra("tag", tag);
		return intent;
	}

	/**
	 * Favorites mode.
	 */
	public static Intent createIntent(Context context, int position) {
		Intent intent = new Intent(context, ContentActivity.class);
		// HomeFragment starts it from a base context, which has no task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("position", position);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.content_activity);
		TopBarView topBarView = (TopBarView) findViewById(R.id.mtop_bar_view);
		topBarView.setTitle(getString(R.string.app_name));
		topBarView.setBackButton(R.drawable.back_icon_state, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mNum = (TextView) findViewById(R.id.content_num);
		mContent = (TextView) findViewById(R.id.content_text);
		mAnswer = (TextView) findViewById(R.id.content_answer);
		findViewById(R.id.prev_btn).setOnClickListener(this);
		findViewById(R.id.next_btn).setOnClickListener(this);

		// An absent tag extra gives null, which counts as empty, so an intent from the favourites
		// createIntent lands in the first branch.
		String tag = getIntent().getStringExtra("tag");
		if (TextUtils.isEmpty(tag)) {
			mList = BaikeBaiZhiDao.getInstance().getTitleListByNum(1);
		} else {
			mList = BaikeBaiZhiDao.getInstance().getTitleListByNum(tag);
		}
		mPosition = getIntent().getIntExtra("position", 0);
		displayData();
	}

	@Override
	public void onClick(View v) {
		// Any click other than next moves back. For example, at index 11 of a 12-entry list, next
		// gives 12, which fails the bound and leaves the screen as it was.
		int position = v.getId() == R.id.next_btn ? mPosition + 1 : mPosition - 1;
		// The first and the last entry stay put.
		if (position >= 0 && position < mList.size()) {
			mPosition = position;
			displayData();
		}
	}

	private void displayData() {
		BaikeBaiZhiPO po = mList.get(mPosition);
		// As the list item shows it: 1-based number, backslashes stripped.
		mNum.setText((mPosition + 1) + "");
		mContent.setText(ApplicationUtils.getContent(po.getContent()).replace("\\", ""));
		if (TextUtils.isEmpty(po.getAnswer())) {
			mAnswer.setVisibility(View.GONE);
		} else {
			mAnswer.setText(getString(R.string.answer, po.getAnswer()));
			mAnswer.setVisibility(View.VISIBLE);
		}
	}
}
