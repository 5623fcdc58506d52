/*
 * Builds a drop-down menu under a title bar with entries for favorites, recommended apps, sharing
 * and feedback. The class extends PopupWindow, but the window actually shown and dismissed is an
 * inner PopupWindow that holds the inflated menu layout. show() places that inner window near the
 * right edge under the anchor and posts a message so the handler then refreshes the recommended
 * entry according to whether AdTSCloud reports the app online. A tap dismisses the menu and then
 * opens the matching screen. The inner window's dismissal is forwarded to the listener set through
 * setOnDismissListener.
 */
package com.alretra.lol.xh;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.feedback.ThreadActivity;
import com.alretra.adsdk.AdTSCloud;
import com.alretra.lol.xh.utils.ApplicationUtils;

/**
 * 顶部标题的弹出框的popwindow，上面有推荐应用、分享、反馈、和收藏夹
 */
public class ILookYiPopWindow extends PopupWindow implements View.OnClickListener,
		PopupWindow.OnDismissListener {

	private Context mContext;
	private LinearLayout mFavorites;
	private LinearLayout mRecommended;
	private LinearLayout mFeedback;
	/**
	 * The window that is shown and dismissed. The outer PopupWindow only receives the same content
	 * view.
	 */
	private PopupWindow mWindow;
	private View mContentView;
	private LinearLayout mAnchor;
	private LinearLayout mShare;
	/**
	 * Called from onDismiss without a null check, so it must be set before the menu is first
	 * dismissed.
	 */
	public ILookYiPopWindow.OnDismissListener mListener;
	private TextView mPopTxt;
	private ImageView mRecomNoticeIcon;
	/**
	 * Time of the most recent isShowRecomNoticeIcon run, stored as the click time when Recommended
	 * is tapped. It is 0 until the menu is first shown.
	 */
	private long newTime=0;

	public void show() {
		// Casting mContext to FragmentActivity requires the popup to be built with such an
		// activity, otherwise this throws.
		int screenW = ((FragmentActivity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();
		// For a width of 1080 px: 1080 * 2.3 / 5 = 496.8, which truncates to 496, giving an x
		// offset of 1080 - 496 = 584 from the anchor's left edge.
		int popWidth=(int) (ApplicationUtils.phoneWidth(mContext) *2.3/ 5);
		mWindow.showAsDropDown(mAnchor, screenW - popWidth, 0);
		// Message 1 makes the handler refresh the recommended entry on a later pass of the looper,
		// after the window has been shown.
		myHandler.sendEmptyMessage(1);
	}

	/**
	 * Bound to the looper of the thread that builds the popup, and handles only message 1.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				/**
				 * 设置顶部弹出层中，推荐应用的图标是否显示
				 */
				isShowRecomNoticeIcon();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 构造方法，对pophwindow的参数进行初始化
	 * @param mContext
	 * @param anchor
	 */
	public ILookYiPopWindow(Context mContext, LinearLayout anchor) {
		// The outer window starts with the anchor as its content and is switched to mContentView
		// at the end of the constructor.
		super(anchor);
		this.mContext = mContext;
		mContentView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.top_title_view, null);
		mAnchor = anchor;
		mWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		mWindow.setFocusable(true);
		mWindow.setAnimationStyle(R.style.pop_ani);
		mWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.title_pop_bg));

		mWindow.setOnDismissListener(this);
		/**
		 * 根据手机屏幕的分辨率，来设定弹出层的宽度；
		 */
		int popWidth = (int) (ApplicationUtils.phoneWidth(mContext) * 2.3 / 5);
		mWindow.setWidth(popWidth);
		// Fixes the height at 150 dp converted to pixels.
		mWindow.setHeight(ApplicationUtils.dip2px(mContext, 150));

		mFavorites = (LinearLayout) this.mContentView
				.findViewById(R.id.favorites);
		mPopTxt=(TextView)this.mContentView.findViewById(R.id.pop_ad_text);
		mRecommended = (LinearLayout) this.mContentView
				.findViewById(R.id.recommended);
		mFeedback = (LinearLayout) this.mContentView
				.findViewById(R.id.feedback_layout);
		mShare = (LinearLayout) this.mContentView.findViewById(R.id.share);
		mRecomNoticeIcon=(ImageView)this.mContentView.findViewById(R.id.recommended_notice_icon);
		mFavorites.setOnClickListener(this);
		mRecommended.setOnClickListener(this);
		mFeedback.setOnClickListener(this);
		mShare.setOnClickListener(this);

		setContentView(mContentView);
	}

	@Override
	public void dismiss() {
		mWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Closes the menu before anything else opens, which also fires onDismiss and so mListener.
		dismiss();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.feedback_layout:
			mContext.startActivity(new Intent(mContext, ThreadActivity.class));
			break;
		case R.id.favorites:
			mContext.startActivity(LoLBookTagActivity.createIntent(mContext, 1));
			break;
		case R.id.share:
			// 统计分享事件
			AVAnalytics.onEvent(mContext, "share_open_pop");
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String share = mContext.getString(R.string.extra_txt)
					+ mContext.getString(R.string.extra_url);
			intent.putExtra(Intent.EXTRA_TEXT, share);
			mContext.startActivity(Intent.createChooser(intent,
					mContext.getString(R.string.extra_share)));
			break;
		case R.id.recommended:
			// When offline, a tap only shows a toast. When online, it stores newTime, which is the
			// time the menu was last shown, then opens the AdTSCloud recommendations if the app is
			// online there, or RecommendedActivity otherwise.
			if (!ApplicationUtils.isNetworkAvailable(mContext)) {
				Toast.makeText(mContext, mContext.getString(R.string.current_network_cannot_use_text),
						Toast.LENGTH_SHORT).show();
			}else{
				/**
				 * 记录点击推荐应用的时间
				 */
				AppConfig.setRecomNoticeIconTime(newTime);
				AVAnalytics.onEvent(mContext, "recommended_open_pop");
				if (AdTSCloud.isAppOnline(mContext)) {
					AdTSCloud.startRA(mContext, false);
				} else {
					mContext.startActivity(RecommendedActivity.createIntent(mContext));
				}
			}
			break;
		}
	}

	/**
	 * 根据上次记录的点击推荐应用的时间，是否更改ImageView的现实
	 */
	private void isShowRecomNoticeIcon(){
		newTime=System.currentTimeMillis();
		long prevTime=AppConfig.getRecomNoticeIconTime();
		long result=newTime-prevTime;
		boolean isOnline = AdTSCloud.isAppOnline(mContext);
		// The difference is in milliseconds, and dividing by 1000 compares seconds with 10800,
		// which is three hours. Both online branches apply the same settings, so being online
		// alone decides the result.
		if(isOnline&&(result/1000>3*60*60)){
			mRecommended.setOnClickListener(this);
			mPopTxt.setText("我的考拉");
			mRecomNoticeIcon.setVisibility(View.VISIBLE);
		}else if(isOnline){
			mRecommended.setOnClickListener(this);
			mPopTxt.setText("我的考拉");
			mRecomNoticeIcon.setVisibility(View.VISIBLE);
		}else{
			// When offline, the entry stops reacting to taps and loses its label and icon until a
			// later show finds the app online.
			mRecommended.setOnClickListener(null);
			mPopTxt.setText(null);
			mRecomNoticeIcon.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setOnDismissListener(ILookYiPopWindow.OnDismissListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onDismiss() {
		mListener.onDismiss();
	}

	/**
	 * 弹出框消失监听
	 */
	public interface OnDismissListener {
		public abstract void onDismiss();
	}

}
