/*
 * Lists entries from BaikeBaiZhiDao in one of two modes, chosen by the launching intent: by a
 * string tag, or as favourites when the int extra fav is 1. Tag mode loads its list once in
 * initView and sets a title from the tag. Favourites mode reloads in onResume, so changes made
 * elsewhere appear when the user returns. A row tap opens ContentActivity with the position, and
 * also the tag outside favourites mode.
 */
package com.alretra.lol.xh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.BaikeBaiZhiPO;

import java.util.List;

public class LoLBookTagActivity extends Activity implements AdapterView.OnItemClickListener {

	public String TAG = LoLBookTagActivity.class.getSimpleName();
	private ListView mListView;
	private TopBarView mTopBarView;
	private LoLBookTagActivity mContext;
	private LoLBookTagAdapter mAdapter;
	private String tag;
	private int fav;
	private TextView mFavNodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		setContentView(R.layout.book_tag_activity);
		mContext = this;
		initView();


	}
	
	/**
	 * Intent for favourites mode; onResume acts on it only when fav is 1.
	 */
	public static Intent createIntent(Context context, int fav) {
		Intent intent = new Intent(context, LoLBookTagActivity.class);
		intent.putExtra("fav", fav);
		return intent;
	}
	
	/**
	 * Intent for tag mode; the tag selects both the list query and the title.
	 */
	public static Intent createIntent(Context context, String tag) {
		Intent intent = new Intent(context, LoLBookTagActivity.class);
		intent.putExtra("tag", tag);
		return intent;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Visibility is set in both branches because onResume runs again on every return, and the
		// list may have become empty or non-empty in between.
		if (fav == 1) {
			mTopBarView.setTitle(getString(R.string.favorites));
			List<BaikeBaiZhiPO> list = BaikeBaiZhiDao.getInstance().getTitleListByNum(fav);
			if (list.isEmpty()) {
				mFavNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				mFavNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mAdapter.changeDataSet(list, fav);
				mListView.setAdapter(mAdapter);
			}
		} 
	}
	
	private void initView() {
		mTopBarView = (TopBarView) findViewById(R.id.mtop_bar_view);
		mListView = (ListView) findViewById(R.id.book_tag_listview);
		mFavNodata = (TextView) findViewById(R.id.favorites_nodata);
		mListView.setOnItemClickListener(this);
		mAdapter = new LoLBookTagAdapter(mContext);
		// Each createIntent sets only one extra, so the other reads back as null or as the default
		// -1.
		tag = getIntent().getStringExtra("tag");

		if (!TextUtils.isEmpty(tag)) {
			List<BaikeBaiZhiPO> list = BaikeBaiZhiDao.getInstance().getTitleListByNum(tag);
			// Rows get tag 1 here, which LoLBookTagItem treats as hiding the favourite button.
			mAdapter.changeDataSet(list, 1);
			mListView.setAdapter(mAdapter);
		}
		fav = getIntent().getIntExtra("fav", -1);
		mTopBarView.setBackButton(R.drawable.back_icon_state, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Tags "1" to "16" map to book title strings; any other value, including null in
		// favourites mode, sets no title here.
		if ("1".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book1));
		} else if ("2".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book2));
		} else if ("3".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book3));
		} else if ("4".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book4));
		} else if ("5".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book5));
		} else if ("6".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book6));
		} else if ("7".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book7));
		} else if ("8".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book8));
		} else if ("9".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book9));
		} else if ("10".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book10));
		} else if ("11".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book11));
		} else if ("12".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book12));
		} else if ("13".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book13));
		}else if ("14".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book14));
		}else if ("15".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book15));
		}else if ("16".equals(tag)) {
			mTopBarView.setTitle(getString(R.string.book16));
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only row views open content; position indexes the list being shown, either favourites or
		// the tag's entries.
		if (view instanceof LoLBookTagItem) {
			if (fav == 1) {
				// 收藏
				startActivity(ContentActivity.createIntent(mContext, position));
			} else {
				startActivity(ContentActivity.createIntent(mContext, tag, position));
			}
		}
	}
}
