/*
 * A row view for one entry, showing its number and text with copy and favourite buttons. bind
 * stores the entry, position and tag and shows the text at once, while the favourite button's
 * label and visibility are refreshed later through a handler message. The favourite button toggles
 * the entry in BaikeBaiZhiDao by its id and updates the label directly.
 */
package com.alretra.lol.xh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.BaikeBaiZhiPO;
import com.alretra.lol.xh.utils.ApplicationUtils;

/**
 * 列表单元
 * 
 */
public class LoLBookTagItem extends LinearLayout {

	private TextView mContent, mTagNum;
	private int mPosition, mTag;
	/**
	 * Set by bind; both button listeners read it, so they need bind to have run first.
	 */
	private BaikeBaiZhiPO mEntry;
	private Button mFavBtn, mCopyBtn;

	public LoLBookTagItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoLBookTagItem(Context context) {
		super(context);
	}

	public BaikeBaiZhiPO getEntry() {
		return mEntry;
	}

	/**
	 * Child views exist only after inflation finishes, so lookups and listeners are set up here
	 * and not in a constructor.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initView();
	}
	
	/**
	 * Uses the android.text ClipboardManager; the text is trimmed before it is stored.
	 */
	public void copy(String content) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
		Toast.makeText(getContext(), "已复制成功", Toast.LENGTH_LONG).show();
	}

	private void initView() {
		mContent = (TextView) findViewById(R.id.companyInfo_name);
		mTagNum = (TextView) findViewById(R.id.title_num);
		mFavBtn = (Button) findViewById(R.id.fav_btn);
		mCopyBtn = (Button) findViewById(R.id.copy_btn);

		mCopyBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the same text that displayName shows: passed through
				// ApplicationUtils.getContent, with backslashes removed.
				copy(ApplicationUtils.getContent(mEntry.getContent()).replace("\\",
						""));
			}
		});

		mFavBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the stored state on every tap instead of keeping a local flag, so the
				// label follows the database.
				boolean isExist = BaikeBaiZhiDao.getInstance().isExist(mEntry.getId());
				if (isExist) {
					BaikeBaiZhiDao.getInstance().removeFavorite(mEntry.getId());
					Toast.makeText(getContext(), "取消收藏" , Toast.LENGTH_SHORT).show();
					mFavBtn.setText("收藏");
				} else {
					BaikeBaiZhiDao.getInstance().addFavorite(mEntry.getId());
					Toast.makeText(getContext(), "收藏成功" , Toast.LENGTH_SHORT).show();
					mFavBtn.setText("已收藏");
				}
			}
		});

	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1) {
				boolean isExist = BaikeBaiZhiDao.getInstance().isExist(mEntry.getId());
				if (isExist) {
					mFavBtn.setText("已收藏");
				} else {
					mFavBtn.setText("收藏");
				}
				// Tag 2 shows the button and tag 1 hides it; any other tag leaves the visibility
				// as it was.
				if (mTag == 2) {
					mFavBtn.setVisibility(View.VISIBLE);
				} else if (mTag == 1) {
					mFavBtn.setVisibility(View.GONE);
				}
			}
			super.handleMessage(msg);
		}
	};

	public void bind(BaikeBaiZhiPO obj, int position, int tag) {
		mTag = tag;
		mEntry = obj;
		mPosition =  position;
		displayData();
		// A reused row gets a new entry and tag, so its favorite button is refreshed on each bind.
		handler.sendEmptyMessage(1);
	}

	private void displayData() {
		displayName();
	}

	private void displayName() {
		String name = mEntry.getContent();
		mContent.setText(ApplicationUtils.getContent(name).replace("\\", ""));
		// Shown 1-based: position 0 displays "1".
		mTagNum.setText((mPosition + 1) + "");
	}

}
