/*
 * Hosts a three-page ViewPager of list fragments under a top bar, with a row of text tabs and a
 * sliding cursor image that marks the selected page. onCreate builds the parts in a fixed order:
 * fragments, then cursor geometry, then tab labels, then the pager. The page-change listener reads
 * offset and bmpW when it is constructed, so this order matters. The selected page is tracked in
 * currIndex, which the listener uses to pick where each cursor animation starts and ends. onCreate
 * also schedules a delayed interstitial ad through handler, gated by the AD_TIME timestamp in the
 * settings preferences.
 */
package com.alretra.lol.xh;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.master.sdk.Sdk;
import com.alretra.adsdk.AdTSCloud;
import com.alretra.lol.xh.db.util.FileUtil;
import com.alretra.lol.xh.utils.ApplicationUtils;

public class LOLBookMainActivity extends FragmentActivity implements
        View.OnClickListener, ILookYiPopWindow.OnDismissListener {

	private Context mContext;
	private ViewPager mViewPager;
	private ImageView cursor;
	private HomeFragment mHomeFragment;
	private FavFragment mFavoritesFragment, mRandomFragment;
	private Fragment[] tabs = new Fragment[4];
	private int bmpW;// 游标宽度
	private int offset = 0;// 偏移量
	private int currIndex = 0;// 当前页卡编号
	private ILookYiPopWindow mPopwindow;
	private TopBarView mTopBarView;
	private TextView t1, t2, t3, t4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When SplashActivity.isStart is set, the splash screen is launched on top, and the
		// database file is copied to external storage if FileUtil reports it missing.
		if (SplashActivity.isStart) {
			startActivity(SplashActivity.createIntent(App.getApplication()
					.getApplicationContext()));
			if (!FileUtil.checkDBFileExists()) {
				// 拷贝数据库文件到sd卡
				FileUtil.writeDBFileToSD(App.getApplication()
						.getApplicationContext());
			}
		}
		setContentView(R.layout.baike_main_activity);
		mContext = this;
		mTopBarView = (TopBarView) findViewById(R.id.mtop_bar_view);
		// The popup is anchored to the top bar and toggled by the action button below; its dismiss
		// callback comes back to onDismiss here.
		mPopwindow = new ILookYiPopWindow(mContext, mTopBarView);
		mPopwindow.setOnDismissListener(this);
		mTopBarView.setTitle(ApplicationUtils.getContent("笑话集锦"));
		mTopBarView.setActionButton(R.drawable.add_icon_nor,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mPopwindow.isShowing()) {
							mPopwindow.dismiss();
						} else {
							AVAnalytics.onEvent(mContext, "RightIconBtn_onclick");
							mPopwindow.show();
						}
					}
				});
		initView();
		initImageView();
		initTextView();
		initViewPager();
        // The flag is cleared before the call, so the version check runs once per time the flag is
        // set, even if this activity is created again.
        if (SplashActivity.isUpdate) {
            SplashActivity.isUpdate = false;
            AdTSCloud.checkAppVersion(mContext);
        }

        // newTime is kept in a field because the handler writes it to preferences later, when the
        // ad is shown. Example: AD_TIME saved 5 minutes ago gives s = 300 and no ad; 12 minutes
        // gives s = 720 and an ad after 10 s; no saved value reads as 0 and gives an ad after 8 s.
        newTime = System.currentTimeMillis();
        long oldTime = ApplicationUtils.getSettingPreferences().getLong("AD_TIME", 0);
        int s = (int) ((newTime - oldTime)/1000);

        if (oldTime <= 0) {
            handler.sendEmptyMessageDelayed(1, 8000);
        } else {
            if (s >= 600) {
                handler.sendEmptyMessageDelayed(1, 10000);
            }
        }
	}

    /**
     * Creation time of this activity; it is stored as AD_TIME when the ad fires, so the 600 s gap
     * is measured from that creation time, not from the moment of display.
     */
    long newTime = 0;
    /**
     * Bound to the looper of the thread that creates the activity, the UI thread; message 1 is the
     * only one handled, and onDestroy removes it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 记录展示时间并展示插屏广告
                ApplicationUtils.getSettingPreferences().edit().putLong("AD_TIME",newTime).commit();
                Sdk.get().showInterstitial();
            }
            super.handleMessage(msg);
        }
    };

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onEvent(mContext, "LOL_xiaohua_onResume");
	}
	
	/**
	 * 游标
	 */
	private void initImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		cursor.setVisibility(View.VISIBLE);
		// 源图片宽度
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.ad_line)
				.getWidth();
		// 屏幕宽度
		int screenW = getWindowManager().getDefaultDisplay().getWidth();
		// Sizes the cursor to one third of the screen width and 4 px tall, one slot per tab; the
		// cast needs the cursor's parent to be a LinearLayout.
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        para.height=4;
        para.width=screenW/3;
        cursor.setLayoutParams(para); 
        cursor.setPadding(30, 0, 30, 0);
		// 计算偏移比例
		offset = (screenW / 3 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);
	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Pages are indexed 0 to 2 as mRandomFragment, mHomeFragment and mFavoritesFragment; the
		// two FavFragment instances differ only by setTag, 2 and 1.
		mRandomFragment = FavFragment.newInstance();
		mRandomFragment.setTag(2);
		mHomeFragment = HomeFragment.newInstance();
		mFavoritesFragment = FavFragment.newInstance();
		mFavoritesFragment.setTag(1);
		tabs[0] = mRandomFragment;
		tabs[1] = mHomeFragment;
		tabs[2] = mFavoritesFragment;
	}

	private void initTextView() {
		t1 = (TextView) findViewById(R.id.text1home);
		t2 = (TextView) findViewById(R.id.text2home);
		t3 = (TextView) findViewById(R.id.text3home);
		// Tab 0 starts red, but page 1 is selected in initViewPager, which recolours the labels
		// through onPageSelected.
		t1.setTextColor(getResources().getColor(R.color.ad_app_red));
		t2.setTextColor(getResources().getColor(R.color.white));
		t3.setTextColor(getResources().getColor(R.color.white));
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
		mTopBarView.setTitle(mContext.getString(R.string.app_name));
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.Home_view_pager);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// The listener is attached before setCurrentItem(1), so selecting the home page runs
		// onPageSelected and moves the cursor from offset to one.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(1);
	}

	/**
	 * Hands out the fragments prebuilt in tabs; FragmentPagerAdapter calls getItem only for a
	 * position that has no fragment in the FragmentManager yet.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position < 0 || position >= tabs.length) {
				throw new IllegalStateException("No fragment at position " + position);
			}
			return tabs[position];
		}

		@Override
		public int getCount() {
			// Three pages, matching the three tab labels and the thirds used to size the cursor.
			return 3;
		}
	}

	/**
	 * Maps a tab label to its page index; the page change then updates colours and the cursor
	 * through MyOnPageChangeListener.
	 */
	public class MyOnClickListener implements View.OnClickListener {

		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Evaluated once, when the listener is created, so initImageView must have run first. With
		 * offset 80 and bmpW 200, one = 80 * 2 + 200 = 360, the distance between tab slots, and
		 * two = 720.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each case recolours the labels and animates the cursor along X from the old page's
			// position, chosen by currIndex, to the new page's position.
			Animation animation = null;
			switch (position) {
			case 0:
				t1.setTextColor(getResources().getColor(R.color.ad_app_red));
				t2.setTextColor(getResources().getColor(R.color.white));
				t3.setTextColor(getResources().getColor(R.color.white));
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				break;
			case 1:
				t1.setTextColor(getResources().getColor(R.color.white));
				t2.setTextColor(getResources().getColor(R.color.ad_app_red));
				t3.setTextColor(getResources().getColor(R.color.white));
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				break;
			case 2:
				t1.setTextColor(getResources().getColor(R.color.white));
				t2.setTextColor(getResources().getColor(R.color.white));
				t3.setTextColor(getResources().getColor(R.color.ad_app_red));
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				break;
			}
			// Updated before the animation starts, so the next selection starts from this page.
			currIndex = position;
			animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
			animation.setDuration(300);// 动画持续时间，0.3秒
			cursor.startAnimation(animation);// 是用ImageView来显示动画的

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending ad message, so the handler cannot show an ad or write AD_TIME after
		// destruction.
		handler.removeMessages(1);
		if (mPopwindow != null) {
			mPopwindow.dismiss();
			mPopwindow = null;
		}
		AVAnalytics.onEvent(mContext, "LOL_xiaohua_onDestroy");
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDismiss() {
	}

}
